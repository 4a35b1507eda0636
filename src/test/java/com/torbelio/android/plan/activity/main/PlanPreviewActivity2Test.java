/*
 * Robolectric tests of PlanPreviewActivity2 opened through its static start method. The intent it
 * starts is captured from a bare Activity and used to build the screen. One test waits for plan
 * 9001's five days and its name. The other opens plan 9005, which the server refuses, and checks
 * that the error image shows and the progress bar is gone.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older preview of one's own plan, opened from its id: its name and days from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PlanPreviewActivity2Test {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void showsThePlansDaysFromTheServer() throws Exception {
        DemoUser.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // start only queues the intent, since Robolectric does not launch activities, so the
        // screen is built from the captured intent.
        PlanPreviewActivity2.start(from, "9001");
        Intent intent = shadowOf(from).getNextStartedActivity();
        PlanPreviewActivity2 screen = Robolectric.buildActivity(PlanPreviewActivity2.class, intent).setup().get();
        // Both the five days in the adapter and a non-empty name must be in before the header is
        // read.
        MainLooper.runUntil(() -> screen.adapter.getCount() == 5 && screen.plan.getPlanner_name().length() > 0);
        MainLooper.runUntil(() -> screen.mXListView.getVisibility() == View.VISIBLE);
        assertEquals("东京京都5日", ((TextView) screen.headerView.findViewById(R.id.tvPlanName)).getText().toString());
        assertEquals("9001", screen.plan.getId());
        assertEquals(5, screen.plan.getListOneDay().size());
    }

    @Test
    public void aPlanTheServerRefusesShowsTheErrorImage() throws Exception {
        // another traveller's private plan: the server answers each request with an error
        DemoUser.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PlanPreviewActivity2.start(from, "9005");
        Intent intent = shadowOf(from).getNextStartedActivity();
        PlanPreviewActivity2 screen = Robolectric.buildActivity(PlanPreviewActivity2.class, intent).setup().get();
        // The error image becoming visible marks the end of the failed load, and by then the
        // progress bar must be hidden.
        MainLooper.runUntil(() -> screen.mIvTrip.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.mProgressBar.getVisibility());
    }
}
