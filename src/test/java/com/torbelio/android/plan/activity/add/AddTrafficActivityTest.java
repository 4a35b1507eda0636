/*
 * Drives the add-traffic screen for the first day of plan 9002. It starts the activity with the
 * same extras its launcher passes. It first checks that the finish menu refuses to save before a
 * departure city is picked. It then fills the start city, end city, trip mode and number through
 * dialogs and finishes. The saved day is read back and its traffic event is checked field by
 * field. The server is started once for the class, and every screen is closed after each test.
 */
package com.torbelio.android.plan.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.TrafficInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older add-traffic screen: a traffic between the day's cities is saved to the day; none is sent without its cities. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AddTrafficActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void leave() {
        DayScreens.closeAll();
    }

    @Test
    public void aTrafficBetweenTheDaysCitiesIsSavedToTheDay() {
        DemoUser.logIn();
        Plan plan = DayScreens.plan("9002");
        // As AddTrafficActivity.launch starts it.
        Intent intent = new Intent().putExtra("PLAN_ID", "9002").putExtra("ONE_DAY", (OneDay) plan.getListOneDay().get(0));
        AddTrafficActivity add = DayScreens.start(AddTrafficActivity.class, intent);

        // With no city chosen, finish only shows the tip and leaves the screen open, so
        // isFinishing stays false.
        shadowOf(add).clickMenuItem(R.id.finish);
        assertEquals("请选择出发城市", DayScreens.lastToast());
        assertFalse(add.isFinishing());

        add.findViewById(R.id.rlStartCityName).performClick();
        DayScreens.pickInDialog(0);
        add.findViewById(R.id.rlEndCityName).performClick();
        DayScreens.pickInDialog(0);
        add.findViewById(R.id.rlTripMode).performClick();
        // Index 1 is the second entry of the mode list, and the saved trip mode reads it back as
        // 2.
        DayScreens.pickInDialog(1);
        add.findViewById(R.id.rlFlight).performClick();
        DayScreens.answerEditDialog("G101", true);
        shadowOf(add).clickMenuItem(R.id.finish);
        // The looper is pumped until the screen finishes, because the day is read back only after
        // that.
        MainLooper.runUntil(add::isFinishing);

        EventInfo saved = null;
        // Keeps the last traffic event of the day. If there is none, saved stays null and the next
        // line throws a NullPointerException instead of an assertion error.
        for (EventInfo e : DayScreens.day("9002", 0).getEventInfoList()) {
            if (e.isTraffic()) {
                saved = e;
            }
        }
        TrafficInfo segment = saved.getTrafficDetail();
        assertEquals("北京", segment.getFromplace());
        assertEquals("北京", segment.getToplace());
        assertEquals(2, segment.getTripmode()); // the second mode of the list, the train
        assertEquals("G101", segment.getTraffic_number());
    }
}
