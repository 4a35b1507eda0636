/*
 * Opens the main screen, finds its DiscoverFragment among the added fragments, and reads the
 * library list once it has rows, sorting each row into a category or a plan by its class. It
 * checks the exact names in both groups, in order. It then taps a country, the first row and a
 * plan row to see which screen each one starts. Plan rows are indexed after categories.size(),
 * since the tap positions take all categories to come first in the one list.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.MainScreen;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.activity.search.SearchType;
import com.torbelio.android.plan.bean.PlanLibrary;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The plan library tab of the main screen: its categories, the public plans, and where each leads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class DiscoverFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void libraryListsCategoriesAndPlansAndOpensEach() {
        MainActivity main = MainScreen.open();
        DiscoverFragment tab = null;
        // Keeps the last DiscoverFragment found. If none is added, tab stays null and reading its
        // view fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) {
                tab = (DiscoverFragment) f;
            }
        }
        RecyclerView list = MainScreen.firstOf(tab.getView(), RecyclerView.class);
        // Waits until the adapter is set and holds at least one row before splitting the rows into
        // the two groups.
        MainLooper.runUntil(() -> list.getAdapter() != null && ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() > 0);
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) list.getAdapter();
        List<String> categories = new ArrayList<>();
        List<String> plans = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItem(i);
            if (row instanceof PlanLibrary.BaseEntity) {
                categories.add(((PlanLibrary.BaseEntity) row).getName());
            } else {
                plans.add(((PlanLibrary.PlanEntity) row).getPlanner_name());
            }
        }
        // The editor's pick, then each country that public plans visit; then those plans, newest first.
        assertEquals(List.of("编辑推荐", "日本", "泰国", "法国"), categories);
        assertEquals(List.of("东京京都5日", "Paris in spring", "Bangkok & Chiang Mai"), plans);

        // A country category starts the library search with the country's name as the search key.
        tap(list, rows, categories.indexOf("日本"));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchAllInActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(SearchType.LIBRARY, search.getSerializableExtra(SearchAllInActivity.EX_KEY_SEARCH_TYPE));
        assertEquals("日本", search.getStringExtra(SearchAllInActivity.EX_KEY_SEARCH_KEY));

        // Row 0, the first category, starts PlanOtherListActivity rather than a search.
        tap(list, rows, 0);
        assertEquals(PlanOtherListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // categories.size() + 2 is the third plan: with four categories it is index 6.
        tap(list, rows, categories.size() + 2);
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PlanPreviewOtherActivity.class.getName(), preview.getComponent().getClassName());
    }

    private static void tap(RecyclerView list, RecyclerArrayAdapter<?> rows, int index) {
        // Adds the header count so that index counts from the first data row.
        MainScreen.tapRow(list, rows.getHeaderCount() + index);
    }
}
