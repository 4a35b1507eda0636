/*
 * Tests SearchPlanActivity against StandInServer, each test opening it through open, which starts
 * it with a keyword from a bare caller activity and builds it from the recorded intent. The tests
 * cover a keyword with one matching plan, which opens PlanPreviewOtherActivity and lands last in
 * the cached history; a keyword with no plans; Enter with no keyword; and a recreated screen whose
 * single history list still searches when a keyword is tapped. data unwraps a header adapter only
 * when one is present.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.create.CountryCityListFragment;
import com.torbelio.android.plan.bean.SearchHistoryItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The older plan library search (SearchPlanActivity with the program's result list, activity/search). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class SearchPlanActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * The keyword is passed to start as given, null included, as the Enter test does.
     */
    private static SearchPlanActivity open(String keyword) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchPlanActivity.start(caller, keyword);
        return Robolectric.buildActivity(SearchPlanActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aKeywordListsTheMatchingPublicPlansOpensOneAndIsKeptInHistory() {
        SearchPlanActivity search = open("日本");
        ListView plans = search.findViewById(R.id.xListView);
        // Exactly one row is expected. Its click target is the viewClick child of a row built
        // through getView outside the list.
        MainLooper.runUntil(() -> plans.getAdapter() != null && data(plans).getCount() == 1);
        data(plans).getView(0, null, plans).findViewById(R.id.viewClick).performClick();
        assertEquals(PlanPreviewOtherActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The history is cached under key_history_libraby as a list of SearchHistoryItem. The
        // unchecked cast is why the method suppresses the warning, and the newest keyword is the
        // last element.
        List<SearchHistoryItem> history = (List<SearchHistoryItem>) QyerApplication.getCacheStore().getCache("key_history_libraby");
        assertEquals("日本", history.get(history.size() - 1).getLibraryKeyWord());
    }

    @Test
    public void aKeywordWithoutPlansSaysNoneWasFound() {
        SearchPlanActivity search = open("南极");
        TextView none = search.findViewById(R.id.tvNoResult);
        // isShown needs the view and each ancestor to be visible, so the wait ends only when the
        // no-result text is actually on screen.
        MainLooper.runUntil(() -> none.isShown());
        assertEquals(search.getString(R.string.layout_txt_search_no_plan), none.getText().toString());
    }

    @Test
    public void enterOnAnEmptyFieldAsksForAKeyword() {
        SearchPlanActivity search = open(null);
        // Only a key-down Enter is dispatched; with an empty field the screen shows a toast
        // instead of searching.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHistoryStaysOneListWhoseKeywordsStillSearchWhenRecreated() {
        // This first open stores the keyword in history, so the recreated screen below has a row
        // to tap.
        open("日本");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Started with an empty keyword, the screen is expected to show the history list the test
        // reads next.
        SearchPlanActivity.start(caller, "");
        ActivityController<SearchPlanActivity> screen = Robolectric.buildActivity(SearchPlanActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // Recreating tears the activity down and builds it again; exactly one
        // CountryCityListFragment must remain afterwards, not a restored one plus a newly added
        // one.
        screen.recreate();
        MainLooper.idle();
        SearchPlanActivity search = screen.get();
        List<Fragment> lists = new ArrayList<>(search.getSupportFragmentManager().getFragments());
        lists.removeIf(f -> !(f instanceof CountryCityListFragment));
        assertEquals(1, lists.size());
        // The fragment's root view is cast straight to ListView, so its layout must be a bare
        // list.
        ListView history = (ListView) lists.get(0).getView();
        // Tapping the first history row's name searches for that keyword; idling lets the search
        // start before the result list is awaited.
        data(history).getView(0, null, history).findViewById(R.id.tvHistoryName).performClick();
        MainLooper.idle();
        ListView plans = search.findViewById(R.id.xListView);
        MainLooper.runUntil(() -> plans.getAdapter() != null && data(plans).getCount() == 1);
    }

    /**
     * The wrapped adapter is used only when the list added headers or footers; otherwise the
     * adapter is used as it is, since the lists here may or may not be wrapped.
     */
    private static ListAdapter data(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
