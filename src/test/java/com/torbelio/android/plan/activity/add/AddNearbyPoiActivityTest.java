/*
 * Drives AddNearbyPoiActivity under Robolectric with a logged-in user. It hands the screen a plan
 * and a place built from a PoiDetail, taps the first day in the list, and waits until the activity
 * finishes. It then checks the result code, the plan carried back in the result intent, and the
 * day as DayScreens.day reads it afterwards. The server is started once for the class, and the
 * screens a test opened are closed after it.
 */
package com.torbelio.android.plan.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiDetail;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older add-a-nearby-place screen: the place is appended to the day tapped and the plan goes back with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AddNearbyPoiActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the whole class, before the login and plan reads that the test makes.
        StandInServer.start();
    }

    @After
    public void leave() {
        // Closes every screen a test opened, so none carries over into the next test.
        DayScreens.closeAll();
    }

    @Test
    public void thePlaceIsAddedToTheDayTapped() {
        DemoUser.logIn();
        Plan plan = DayScreens.plan("9002");
        PoiDetail detail = new PoiDetail();
        detail.setId("102");
        detail.setCn_name("天坛");
        // As AddNearbyPoiActivity.launch starts it.
        Intent intent = new Intent().putExtra("simple_plan", plan).putExtra("plan_poi", new PlanPoi(detail));
        AddNearbyPoiActivity add = DayScreens.start(AddNearbyPoiActivity.class, intent);
        ListView days = add.findViewById(R.id.xListView);
        // Position 0 is the plan's first day, so the place must land on day index 0, which is what
        // both checks below read.
        days.performItemClick(null, 0, 0);
        // The add completes on the looper, so the test runs it until the activity calls finish;
        // only then are the result code and intent readable.
        MainLooper.runUntil(add::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Plan back = (Plan) shadowOf(add).getResultIntent().getSerializableExtra("simple_plan");
        // The copy carried back in the result is checked first, then the day read again for plan
        // 9002, so the add must show in both.
        assertTrue(DayScreens.names((OneDay) back.getListOneDay().get(0)).contains("天坛"));
        assertTrue(DayScreens.names(DayScreens.day("9002", 0)).contains("天坛"));
    }
}
