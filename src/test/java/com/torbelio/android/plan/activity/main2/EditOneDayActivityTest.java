/*
 * Logs in, fetches plan 9001 and one of its days through DayScreens, and starts EditOneDayActivity
 * with them as the "plan" and "oneday" extras. The main test first taps delete with nothing
 * selected and expects the prompt toast. It then selects the first event row, confirms the delete
 * dialog, and checks that the list loses exactly one row, the success toast shows, and the
 * server's copy of day 0 no longer holds that event id. The other two tests cover a day with no
 * events and a day cut down to its note, where hasData stays false.
 */
package com.torbelio.android.plan.activity.main2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.PlanScreens;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older one-day edit screen: a tapped event is selected, delete asks, then the server drops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class EditOneDayActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void deletesTheTappedEventAndAsksForOneWhenNoneIsSelected() {
        EditOneDayActivity screen = open(0);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Kept so the test can later check that exactly one row goes.
        int rows = list.getAdapter().getItemCount();
        assertTrue(rows > 1);

        screen.findViewById(R.id.tvDeletePlan).performClick();
        assertTrue(ShadowToast.showedToast("请选择需要删除的"));

        // The rows must be laid out before findViewHolderForAdapterPosition can return a holder
        // for position 0.
        PlanScreens.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlPoi).performClick();
        // Reads the bean behind row 0 from the adapter's itemList to check that the tap set its
        // isSelected flag.
        EventInfo tapped = (EventInfo) screen.adapter.itemList.get(0).getObjData();
        assertTrue(tapped.isSelected);
        screen.findViewById(R.id.tvDeletePlan).performClick();
        // Delete only opens a confirm dialog; its tvConfirm sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // The row is removed only after the server answers, so the test waits for the count to
        // drop by one.
        MainLooper.runUntil(() -> list.getAdapter().getItemCount() == rows - 1);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.success_delete)));
        // Day 0 is fetched fresh from the server, so this checks what was stored rather than the
        // screen's own copy.
        for (EventInfo e : DayScreens.day("9001", 0).getEventInfoList()) {
            assertFalse(tapped.getId().equals(e.getId()));
        }
        // dataCount must agree with the adapter's item count after the delete.
        assertEquals(rows - 1, screen.adapter.dataCount);
    }

    @Test
    public void deleteOnADayWithoutEventsAsksForOne() {
        EditOneDayActivity screen = open(4);
        // Day 4 has no events, so hasData is false and delete still shows the prompt.
        assertFalse(screen.adapter.hasData);

        screen.findViewById(R.id.tvDeletePlan).performClick();
        assertTrue(ShadowToast.showedToast("请选择需要删除的"));
    }

    @Test
    public void aDayWithOnlyANoteShowsTheEmptyDay() {
        DemoUser.logIn();
        Plan plan = DayScreens.plan("9001");
        OneDay day = (OneDay) plan.getListOneDay().get(3);
        // Removes every event that is not a note, only in the local copy passed to the screen; the
        // server's day is untouched.
        day.getEventInfoList().removeIf(e -> !e.isNote());
        EditOneDayActivity screen = DayScreens.start(EditOneDayActivity.class, new Intent().putExtra("plan", plan).putExtra("oneday", day));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // One row still shows, yet hasData is false: a note on its own does not count as data.
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(screen.adapter.hasData);
    }

    /** Opens the edit screen for day {@code index} of plan 9001, logged in. */
    private static EditOneDayActivity open(int index) {
        DemoUser.logIn();
        Plan plan = DayScreens.plan("9001");
        OneDay day = (OneDay) plan.getListOneDay().get(index);
        Intent intent = new Intent().putExtra("plan", plan).putExtra("oneday", day);
        return DayScreens.start(EditOneDayActivity.class, intent);
    }
}
