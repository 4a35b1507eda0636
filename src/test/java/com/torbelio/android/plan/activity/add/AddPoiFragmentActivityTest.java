/*
 * Walks AddPoiFragmentActivity from opening to adding a place. The test registers the day with the
 * application's one-day manager and starts the screen with the day and plan id. It waits for the
 * place list in the container, flips to the map and back, and filters by a category picked from
 * the popup column. It then opens the first filtered place in PoiDetailActivity and adds it. The
 * checks: the map's list matches the listing count, every filtered row has category id 32, and the
 * day gains exactly one event whose name shows on plan 9002's first day.
 */
package com.torbelio.android.plan.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PoiDetail;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older add-place screen: the day's city's places of a category; one opened and added comes onto the day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AddPoiFragmentActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void leave() {
        DayScreens.closeAll();
    }

    @Test
    public void aPlaceOfTheChosenCategoryIsAppendedToTheDay() {
        DemoUser.logIn();
        Plan plan = DayScreens.plan("9002");
        OneDay day = (OneDay) plan.getListOneDay().get(0);
        // OneDayActivity holds the day it opened the add screens from.
        QyerApplication.getOneDayManager().setOneDay(day);
        // As AddPoiFragmentActivity.launch starts it.
        Intent intent = new Intent().putExtra("ex_key_one_day", day).putExtra("ex_key_plan_id", plan.getId());
        AddPoiFragmentActivity add = DayScreens.start(AddPoiFragmentActivity.class, intent);
        // The list is put into the container after the screen starts, so the test waits for it to
        // exist before keeping a reference, then waits again for its adapter to have rows.
        MainLooper.runUntil(() -> DayScreens.find(add.findViewById(R.id.flAddPoiContainer), ListView.class) != null);
        ListView places = DayScreens.find(add.findViewById(R.id.flAddPoiContainer), ListView.class);
        MainLooper.runUntil(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        // The unfiltered row count. It is compared with the map's poiList and is also the bound
        // the filtered list must fall under.
        int all = places.getAdapter().getCount();
        // The map shows the places listed; the list comes back as it was.
        add.switchMode(true);
        // Switching is not immediate; both the mode flag and the map fragment's visibility must
        // hold before poiList is compared.
        MainLooper.runUntil(() -> add.mapMode && add.mapFragment.isVisible());
        assertEquals(all, add.poiList.size());
        add.switchMode(false);
        // Waits until the list is shown again before the category filter is used.
        MainLooper.runUntil(places::isShown);

        // The category column, its second entry (景点, id 32).
        add.findViewById(R.id.rlCategoryTwo).performClick();
        ListView column = (ListView) add.filterPopup.getContentView();
        column.performItemClick(null, 1, 1);
        // The wait needs a non-empty list strictly shorter than before, so it ends only once the
        // filtered answer has replaced the full list.
        MainLooper.runUntil(() -> places.getAdapter().getCount() > 0 && places.getAdapter().getCount() < all);
        for (int i = 0; i < places.getAdapter().getCount(); i++) {
            assertEquals(32, ((PoiDetail) places.getAdapter().getItem(i)).getCategory_id());
        }

        PoiDetail place = (PoiDetail) places.getAdapter().getItem(0);
        // The count is read from the same OneDay object given to the one-day manager. The +1 check
        // below therefore passes only if the detail screen's add reaches that object.
        int events = day.getEventInfoList().size();
        places.performItemClick(null, 0, 0);
        PoiDetailActivity detail = DayScreens.next(add, PoiDetailActivity.class);
        // The add button is clicked only once it is visible. The detail screen finishing marks the
        // add as done.
        MainLooper.runUntil(() -> detail.findViewById(R.id.fabAdd).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.fabAdd).performClick();
        MainLooper.runUntil(detail::isFinishing);
        assertEquals(events + 1, day.getEventInfoList().size());
        assertTrue(DayScreens.names(DayScreens.day("9002", 0)).contains(place.getPoiNameStr()));
    }
}
