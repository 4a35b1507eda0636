/*
 * Drives the day screen's city button against the server StandInServer starts, with the demo user
 * logged in. From a seeded plan's day it opens AddCityFragmentActivity and, in one test,
 * CityMapActivity, then taps rows as a finger would. Each add is checked twice: in the day the app
 * keeps, through the one-day manager, and in a fresh plan request through DayScreens.day. Answers
 * come over real HTTP, so every check that waits on one polls the main looper through
 * MainLooper.runUntil.
 */
package com.torbelio.android.plan.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.OneDayActivity;
import com.torbelio.android.plan.activity.map.web.CityMapActivity;
import com.torbelio.android.plan.adapter.commom.CityMapAdapter;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.OneDay;

import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The day's city button lists the cities near the day's last one; adding one stores it and the day shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AddCityTest {

    /**
     * Runs once for the class, before any app request: start sets the planner.server property the
     * app resolves its host from, and returns at once if an earlier class already started the
     * server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void leave() {
        // Pauses, stops and destroys the activities this test opened, newest first, so none stays
        // registered when the next test begins.
        DayScreens.closeAll();
    }

    @Test
    public void addsRecommendedCitiesToTheDay() {
        DemoUser.logIn();
        // The plan is fetched after login because its request is made as the logged-in user; open
        // returns only once the list shows the day's events.
        OneDayActivity day = DayScreens.open(DayScreens.plan("9002"), 0);
        day.findViewById(R.id.fabCity).performClick();
        // next fails unless the intent the tap started names AddCityFragmentActivity, then builds
        // and resumes that screen.
        AddCityFragmentActivity add = DayScreens.next(day, AddCityFragmentActivity.class);
        // find takes the first shown ListView in the container, so it must already be attached and
        // visible at this point.
        ListView cities = DayScreens.find(add.findViewById(R.id.flAddCityContainer), ListView.class);

        // tapRow scrolls row by row until a row shows this exact text, then clicks the row's
        // select view rather than the row itself.
        DayScreens.tapRow(cities, "上海", R.id.rlAddDestCitySelect);
        // Waiting on the day the screen keeps, not on the server, makes sure the first add has
        // finished before the second tap is made: one city plus one added gives 2.
        MainLooper.runUntil(() -> QyerApplication.getOneDayManager().getOneDay().getCitysList().size() == 2);
        DayScreens.tapRow(cities, "成都", R.id.rlAddDestCitySelect);
        // This wait asks the server again on every loop, so it passes only once both adds are
        // stored.
        MainLooper.runUntil(() -> DayScreens.day("9002", 0).getCitysList().size() == 3);

        OneDay stored = DayScreens.day("9002", 0);
        StringBuilder names = new StringBuilder();
        for (City c : stored.getCitysList()) {
            names.append(c.getName()).append(' ');
        }
        // Each name is followed by a space, so three cities give a trailing space; the order is
        // the day's city followed by the two added in tap order.
        assertEquals("北京 上海 成都 ", names.toString());
        TextView shownCities = day.findViewById(R.id.tvCityStr);
        // The label changes after the answer arrives; waiting for the last city added makes the
        // earlier one safe to check without waiting.
        MainLooper.runUntil(() -> shownCities.getText().toString().contains("成都"));
        assertTrue(shownCities.getText().toString().contains("上海"));
    }

    @Test
    public void aDayHoldsTenCitiesAtMost() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9002"), 1);
        day.findViewById(R.id.fabCity).performClick();
        AddCityFragmentActivity add = DayScreens.next(day, AddCityFragmentActivity.class);
        ListView cities = DayScreens.find(add.findViewById(R.id.flAddCityContainer), ListView.class);
        String[] others = {"上海", "成都", "东京", "京都", "大阪", "曼谷", "清迈", "巴黎", "尼斯"};
        for (int i = 0; i < others.length; i++) {
            // The day starts with one city, so after the i-th tap it holds i + 2: the first tap
            // gives 2 and the ninth gives 10.
            int held = i + 2;
            DayScreens.tapRow(cities, others[i], R.id.rlAddDestCitySelect);
            // the screen has the answer (the day it keeps grows) before the next tap
            MainLooper.runUntil(() -> QyerApplication.getOneDayManager().getOneDay().getCitysList().size() == held);
        }
        // An eleventh tap, made after the day already holds 10 cities.
        DayScreens.tapRow(cities, "上海", R.id.rlAddDestCitySelect);
        assertEquals(add.getString(R.string.error_add_city), DayScreens.lastToast());
        // The server still holds 10, so the refused tap sent nothing that was stored.
        assertEquals(10, DayScreens.day("9002", 1).getCitysList().size());
    }

    @Test
    public void addsACityFoundWhereTheMapWasMoved() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9001"), 0);
        day.findViewById(R.id.fabCity).performClick();
        AddCityFragmentActivity add = DayScreens.next(day, AddCityFragmentActivity.class);
        ListView cities = DayScreens.find(add.findViewById(R.id.flAddCityContainer), ListView.class);
        // The list must hold more than two rows before the map is opened.
        MainLooper.runUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 2);

        shadowOf(add).clickMenuItem(R.id.map);
        CityMapActivity map = DayScreens.next(add, CityMapActivity.class);
        MapView mapView = map.findViewById(R.id.mapView);
        // The map has drawn its overlays before it is moved.
        MainLooper.runUntil(() -> !mapView.getMap().getOverlays().isEmpty());
        // The user drags the map to Paris: the search button offers the cities in view.
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                .include(Arrays.asList(new LatLng(48.6, 2.1), new LatLng(49.1, 2.6))).build()));
        // Runs what the map posted on its status change, which shows the search button checked
        // next.
        shadowOf(Looper.getMainLooper()).idle();
        View search = map.findViewById(R.id.tvSearch);
        assertTrue(search.isShown());
        search.performClick();
        ViewPager pages = map.findViewById(R.id.viewPager);
        MainLooper.runUntil(() -> pages.getAdapter().getCount() == 1
                && "巴黎".equals(((CityMapAdapter) pages.getAdapter()).getItem(0).getName()));
        // Lets the pager lay out its page, since getChildAt(0) needs the page view to exist.
        shadowOf(Looper.getMainLooper()).idle();
        pages.getChildAt(0).findViewById(R.id.ivPhoto).performClick();

        // The day had one city; a size of 2 means the tapped city was stored, and index 1 is that
        // city.
        MainLooper.runUntil(() -> DayScreens.day("9001", 0).getCitysList().size() == 2);
        assertEquals("巴黎", DayScreens.day("9001", 0).getCitysList().get(1).getName());
        TextView shownCities = day.findViewById(R.id.tvCityStr);
        MainLooper.runUntil(() -> shownCities.getText().toString().contains("巴黎"));
    }
}
