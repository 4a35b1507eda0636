/*
 * Tests the recommended-routes screens and the step of choosing a day. A day tour opened from the
 * add-place list's header adds its remaining stop to the chosen day. A theme of a city lists its
 * entries. A place added from its detail screen on a day it is closed asks for confirmation first.
 * tokyoPlace fetches a place by name through HttpTaskExecuter and waits on the main looper for the
 * answer. tapRecycler polls the window's RecyclerViews until one with the wanted adapter type has
 * its first row bound, then clicks that row.
 */
package com.torbelio.android.plan.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentalor.activity.HttpTaskExecuter;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.activity.main.OneDayActivity;
import com.torbelio.android.plan.adapter.add.AddRecommendDayTourAdapter;
import com.torbelio.android.plan.adapter.add.AddRecommendThemeAdapter;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Recommended day tours and themes of the day's city, and picking the day a place goes to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AddRecommendTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void leave() {
        DayScreens.closeAll();
    }

    @Test
    public void addsTheStopsOfADayTourToTheChosenDay() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9002"), 0);
        day.findViewById(R.id.fabPoi).performClick();
        AddPoiNewFragmentActivity places = DayScreens.next(day, AddPoiNewFragmentActivity.class);
        ListView list = DayScreens.find(places.findViewById(R.id.viewPager), ListView.class);
        // More than one row is awaited before rlHeaderRec is looked up inside the list and
        // clicked.
        MainLooper.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.findViewById(R.id.rlHeaderRec).performClick();

        AddRecommendRouteFragmentActivity routes = DayScreens.next(places, AddRecommendRouteFragmentActivity.class);
        TabLayout tabs = routes.findViewById(android.R.id.tabs);
        // Two tabs. The first test taps the day-tour list on the opening page, and the second
        // moves the pager to item 1 for the themes.
        assertEquals(2, tabs.getTabCount());
        // The day holds the palace already: the tour offers the rest of its stops.
        tapRecycler(routes, AddRecommendDayTourAdapter.class);
        AddRecommendDayTourDetailActivity tour = DayScreens.next(routes, AddRecommendDayTourDetailActivity.class);
        RecyclerView stops = tour.findViewById(R.id.rv);
        // One stop remains of the tour. A frame is drawn so that its view holder exists before its
        // name is read.
        MainLooper.runUntil(() -> stops.getAdapter().getItemCount() == 1);
        DayScreens.frame();
        assertEquals("天坛", ((TextView) stops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCnName)).getText().toString());

        tour.findViewById(R.id.fabAdd).performClick();
        AddToPlanChooseDayActivity choose = DayScreens.next(tour, AddToPlanChooseDayActivity.class);
        ListView days = choose.findViewById(R.id.xListView);
        // Plan 9002 has two days here; position 0 is the first, the day the add screen was opened
        // from.
        MainLooper.runUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() == 2);
        days.performItemClick(null, 0, 0);
        MainLooper.runUntil(choose::isFinishing);
        // The stored order after the add: the three existing events, then 天坛 appended at the end.
        assertEquals(List.of("故宫", "四季民福烤鸭", "北京胡同四合院客栈", "天坛"), DayScreens.names(DayScreens.day("9002", 0)));
        // The still-open OneDayActivity must also pick up the change under 3022.
        MainLooper.runUntil(() -> DayScreens.shown(day, "3022").contains("天坛"));
    }

    @Test
    public void showsTheThemesOfTheCityWithTheirPlaces() {
        DemoUser.logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The routes screen is launched directly from a plain host activity, with the ids passed
        // as they stand, rather than through the day screens.
        AddRecommendRouteFragmentActivity.startActivity(host, "9002", "3025", "11593");
        AddRecommendRouteFragmentActivity routes = DayScreens.next(host, AddRecommendRouteFragmentActivity.class);
        ((ViewPager) routes.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Page 1 holds the themes list; tapRecycler finds it anywhere in the window by its adapter
        // type.
        tapRecycler(routes, AddRecommendThemeAdapter.class);
        AddRecommendThemeDetailActivity theme = DayScreens.next(routes, AddRecommendThemeDetailActivity.class);
        ListView entries = DayScreens.find(theme.getWindow().getDecorView(), ListView.class);
        // Both the entry text and the name must be found in the theme's list, scrolling as far as
        // needed.
        assertTrue(DayScreens.scrollTo(entries, "Take the cable car up, the toboggan down."));
        assertTrue(DayScreens.scrollTo(entries, "lina"));
    }

    /**
     * A place closed on the chosen day asks first; on a day it is open it is added at once. Added
     * from the place's detail (the nearby tab's path), whose answer replaces the list's place.
     */
    @Test
    public void asksBeforeAddingAPlaceOnADayItIsClosed() {
        DemoUser.logIn();
        // The market is fetched from the place list request rather than built by hand, as the
        // other tests do.
        PoiDetail market = tokyoPlace("筑地场外市场");
        Activity nearby = Robolectric.buildActivity(Activity.class).setup().get();
        PoiDetailActivity.startPoiDetailActivityForResultFromNearBy(nearby, market, DayScreens.plan("9001"));
        PoiDetailActivity detail = DayScreens.next(nearby, PoiDetailActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog(); // until the detail's answer is in
        MainLooper.runUntil(() -> !loading.isShowing());
        detail.findViewById(R.id.fabAdd).performClick();
        AddToPlanChooseDayActivity choose = DayScreens.next(detail, AddToPlanChooseDayActivity.class);
        ListView days = choose.findViewById(R.id.xListView);

        days.performItemClick(null, 0, 0); // a Wednesday: the market is closed
        Dialog ask = ShadowDialog.getLatestDialog();
        // Only a showing ConfirmDialog counts. It is dismissed so that the next tap starts without
        // it.
        assertTrue(ask instanceof ConfirmDialog && ask.isShowing());
        ask.dismiss();

        days.performItemClick(null, 1, 1); // a Thursday
        // The newest dialog not being a ConfirmDialog shows that the second day took the place
        // without asking.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        MainLooper.runUntil(choose::isFinishing);
        assertTrue(DayScreens.names(DayScreens.day("9001", 1)).contains("筑地场外市场"));
        // Day 0 still holds three events, so dismissing the question added nothing there.
        assertEquals(3, DayScreens.day("9001", 0).getEventInfoList().size());
    }

    private static PoiDetail tokyoPlace(String name) {
        // A one-element array lets the anonymous listener hand the match back to the waiting
        // caller. If the name appears more than once, the last match wins.
        PoiDetail[] found = {null};
        // The request id and the arguments of getAddPoiList are passed as they stand. A failed
        // answer throws an AssertionError from the callback.
        new HttpTaskExecuter().executeHttpTask(1, CommonHttpUtil.getAddPoiList("8", null, 1, 0, 0),
                new QyerJsonListener<List<PoiDetail>>(PoiDetail.class) {
                    @Override
                    public void onTaskResult(List<PoiDetail> result) {
                        for (PoiDetail p : result) {
                            if (name.equals(p.getCn_name())) {
                                found[0] = p;
                            }
                        }
                    }

                    @Override
                    public void onTaskFailed(int code, String info) {
                        throw new AssertionError(code + " " + info);
                    }
                });
        // If no row has that name, found stays null and this condition is never met.
        MainLooper.runUntil(() -> found[0] != null);
        return found[0];
    }

    /** Taps the first row of the list whose adapter is of the given type. */
    private static void tapRecycler(Activity activity, Class<?> adapter) {
        // Holder array, as in tokyoPlace, so the polling lambda can hand the list out.
        RecyclerView[] list = {null};
        MainLooper.runUntil(() -> {
            // A frame is drawn on each poll so that newly bound rows get view holders. If several
            // lists match, the last one scanned is kept.
            DayScreens.frame();
            for (RecyclerView rv : DayScreens.all(activity.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>())) {
                if (adapter.isInstance(rv.getAdapter()) && rv.findViewHolderForAdapterPosition(0) != null) {
                    list[0] = rv;
                }
            }
            return list[0] != null;
        });
        // Clicks the item view of the first row in the list that was found.
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
    }
}
