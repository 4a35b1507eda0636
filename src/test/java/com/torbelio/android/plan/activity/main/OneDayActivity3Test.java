package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.add.AddPoiFragmentActivity;
import com.torbelio.android.plan.bean.OneDay;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older day pager, opened on a plan's first day: its page lists the day's events, its add dialog adds a place, a drag is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class OneDayActivity3Test {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void showsTheDaysEventsAddsAPlaceAndStoresADraggedOrder() throws Exception {
        OneDayActivity from = PlanScreens.day(PlanScreens.detail("东京京都5日", 5), 0);
        OneDayActivity3.start(from, from.mPlan, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        OneDayActivity3 screen = Robolectric.buildActivity(OneDayActivity3.class, intent).setup().get();
        OneDayFragment3 page = (OneDayFragment3) screen.pagerAdapter.getItem(0);
        MainLooper.runUntil(() -> page.adapter != null && page.adapter.getEventInfos().size() == 3);
        assertEquals("浅草寺,筑地场外市场,东京浅草里士满酒店", OneDayActivityTest.names(page.adapter.getEventInfos()));
        assertEquals(5, screen.pagerAdapter.getCount());

        // the big add button's dialog: its place option opens the add-a-place screen for this day
        screen.mFloatingActionButton.performClick();
        screen.addDialog.findViewById(R.id.ibAddPoi).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddPoiFragmentActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("9001", add.getStringExtra("ex_key_plan_id"));
        assertEquals("3004", ((OneDay) add.getSerializableExtra("ex_key_one_day")).getId());

        // drag the second place below the hotel: the page stores the new order
        PlanScreens.dragOneDown(page, page.mRecyclerView, 1);
        MainLooper.runUntil(() -> "3001,3003,3002".equals(ServerData.field(
                ServerData.post("plan/oneday/detail_v2", "plan_id", "9001", "oneday_id", "3004"), "events", "id")));
        PlanScreens.closeDay();
    }
}
