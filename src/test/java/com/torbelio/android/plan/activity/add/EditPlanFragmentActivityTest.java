/*
 * Opens the older plan editor on plan 9001 with the extras its caller passes, taps the action of
 * the row holding the first day's first event, and then closes the screen with the back key. The
 * first day's names are read from the server before and after. After closing, exactly one name
 * must be gone, and it must be the tapped one.
 */
package com.torbelio.android.plan.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.Plan;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The older edit screen: an event taken off a day on its day tab is removed on the server as the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class EditPlanFragmentActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void leave() {
        DayScreens.closeAll();
    }

    @Test
    public void anEventTakenOffADayIsRemovedWhenTheScreenCloses() {
        DemoUser.logIn();
        Plan plan = DayScreens.plan("9001");
        List<String> before = DayScreens.names(DayScreens.day("9001", 0));
        // As OneDayActivity3 starts it: the day tab.
        Intent intent = new Intent().putExtra("key_plan", plan).putExtra("ex_key_plan_id", plan.getId())
                .putExtra("ex_key_oneday_ids", plan.getOneDayIds()).putExtra("checked_item", 1);
        EditPlanFragmentActivity edit = DayScreens.start(EditPlanFragmentActivity.class, intent);
        // The day list exists only after the tab is built, so the looper is run until it can be
        // found.
        MainLooper.runUntil(() -> edit.findViewById(R.id.lvDayEvents) != null);
        ListView events = edit.findViewById(R.id.lvDayEvents);
        // Taps the row action of the row that shows before.get(0), the name of the day's first
        // event.
        DayScreens.tapRow(events, before.get(0), R.id.tvEditRowAction);

        // onKeyDown is called directly with a back key event, and the day is read again only once
        // the screen is finishing.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MainLooper.runUntil(edit::isFinishing);
        List<String> after = DayScreens.names(DayScreens.day("9001", 0));
        // For a day that starts with three names, two must remain after closing.
        assertEquals(before.size() - 1, after.size());
        assertFalse(after.contains(before.get(0)));
    }
}
