/*
 * Tests the city detail screen, opened for a city from a day's add list. The first test checks the
 * reviews the screen loads, the two extra reviews fetched from the list's last row, and that
 * adding the city finishes the screen and appends it to the day held by the app's one-day manager.
 * The second test fills the day with ten cities first. It then checks that the add is refused with
 * an error toast and that the add button stays visible. Both tests log in the demo user before
 * building the day and opening the screen through the helpers below.
 */
package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.OneDay;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** A city from a day's add list: its detail and reviews, more reviews on demand, and adding it to the day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class CityDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test of the class, so each screen's requests have a server to
        // reach.
        StandInServer.start();
    }

    @Test
    public void cityShowsItsReviewsLoadsMoreAndIsAddedToTheDay() throws Exception {
        DemoUser.logIn();
        OneDay day = oneDay("3018", 0);
        CityDetailActivity detail = openTokyo();
        ListView list = detail.findViewById(R.id.xListView);
        // The reviews load after the screen opens, so this waits for one review's text before any
        // count is checked.
        Screens.waitFor(list, "Museums in Ueno Park fill a whole rainy day.");
        assertTrue(Screens.shows(list, "Get a transit card on day one."));
        assertTrue(Screens.shows(list, "Shrines, markets and neon districts."));
        // The header shows a total of 7 reviews while only 5 rows are loaded. The tap below
        // fetches the remaining 2, which brings the row count to 7.
        assertTrue(Screens.shows(list, detail.getString(R.string.txt_comment_format, "7")));
        assertEquals(5, reviews(list));

        // The last laid-out child of the list is tapped to load more. The loop ends once the
        // review rows grow from 5 to 7.
        list.getChildAt(list.getChildCount() - 1).performClick();
        MainLooper.runUntil(() -> reviews(list) == 7);
        Screens.waitFor(list, "Asakusa at dawn is worth the early start.");

        detail.findViewById(R.id.btAddBottom).performClick();
        // A successful add closes the screen, so the looper runs until it is finishing before the
        // toast is read.
        MainLooper.runUntil(detail::isFinishing);
        assertEquals(detail.getString(R.string.txt_add_status_success), ShadowToast.getTextOfLatestToast());
        // The day object built by oneDay() is the one the manager holds, so the screen's add shows
        // up in this list as a city with Tokyo's id "8".
        assertEquals("8", day.getCitysList().get(0).getId());
        // Appending the same city again to day 3018 of plan 9001 makes the server answer that it
        // is already there. This proves the add reached the server and not only the local list.
        assertTrue(Screens.server("plan/city/append", "plan_id", "9001", "oneday_id", "3018", "city_id", "8",
                "oauth_token", "demo-token-1001").contains("the city is in this day already"));
    }

    @Test
    public void aFullDayTakesNoMoreCities() throws Exception {
        DemoUser.logIn();
        // Ten empty cities make the day full for this screen, so the add below must be refused.
        oneDay("3004", 10);
        CityDetailActivity detail = openTokyo();
        Screens.waitFor(detail.findViewById(R.id.xListView), "Museums in Ueno Park fill a whole rainy day.");
        detail.findViewById(R.id.btAddBottom).performClick();
        assertEquals(detail.getString(R.string.error_add_city), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btAddBottom).getVisibility());
    }

    /**
     * A ListView's adapter count includes its header and footer views. Subtracting them leaves
     * only the review rows, so with one header and one footer an adapter count of 7 gives 5.
     */
    private static int reviews(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Builds a day with the given id and `cities` empty City entries. It registers the day with
     * the one-day manager as the day the detail screen adds to, and returns the same object so a
     * test can read what was appended.
     */
    private static OneDay oneDay(String id, int cities) {
        OneDay day = new OneDay();
        day.setId(id);
        day.setCitysList(new ArrayList<>());
        for (int i = 0; i < cities; i++) {
            day.getCitysList().add(new City());
        }
        QyerApplication.getOneDayManager().setOneDay(day);
        return day;
    }

    /**
     * Opens Tokyo, id "8", from a caller activity acting as the add list, for plan "9001" with
     * request code 819. The screen it started is returned.
     */
    private static CityDetailActivity openTokyo() {
        City tokyo = new City();
        tokyo.setId("8");
        tokyo.cn_name = "东京";
        Activity addList = Screens.caller();
        CityDetailActivity.startCityDetailForResultFromAdd(addList, "9001", tokyo, 819);
        return Screens.opened(addList);
    }
}
