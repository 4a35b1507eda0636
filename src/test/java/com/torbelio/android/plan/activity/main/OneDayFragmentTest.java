package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.OneDay;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The older day page, hosted in the program's OneDayActivity: the day's events and a dragged order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class OneDayFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void listsTheDaysEventsAndStoresADraggedOrder() throws Exception {
        OneDayActivity day = PlanScreens.day(PlanScreens.detail("东京京都5日", 5), 0);
        OneDayFragment page = OneDayFragment.newInstance((OneDay) day.mPlan.getListOneDay().get(0), 0, false, false);
        day.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        MainLooper.runUntil(() -> page.adapter != null && page.adapter.getEventInfos().size() == 3);
        assertEquals("浅草寺,筑地场外市场,东京浅草里士满酒店", OneDayActivityTest.names(page.adapter.getEventInfos()));

        // drag the second place below the hotel: ItemDragHelperCallback hands the drop to the page
        PlanScreens.dragOneDown(page, page.mRecyclerView, 1);
        MainLooper.runUntil(() -> "3001,3003,3002".equals(ServerData.field(
                ServerData.post("plan/oneday/detail_v2", "plan_id", "9001", "oneday_id", "3004"), "events", "id")));
        PlanScreens.closeDay();
    }

    @Test
    public void aLongPressedNoteOnlyAsksToDeleteItAndItsTapKeepsItsRowWhenARowAboveGoes() throws Exception {
        OneDayActivity day = PlanScreens.day(PlanScreens.detail("东京京都5日", 5), 0);
        // the fourth day ends with a note
        OneDayFragment page = OneDayFragment.newInstance((OneDay) day.mPlan.getListOneDay().get(3), 3, false, false);
        day.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        MainLooper.runUntil(() -> page.adapter != null && page.adapter.getEventInfos().size() == 4);
        int note = page.adapter.getItemCount() - 1;
        PlanScreens.layOut(page.mRecyclerView);
        View row = page.mRecyclerView.findViewHolderForAdapterPosition(note).itemView.findViewById(R.id.rlNoteMain);

        // held past the long-press time, then let go: the delete question stays, no tap follows
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        MainLooper.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // a row above it is taken away: a tap on the note reports the row it is now
        int[] tapped = {-1};
        page.adapter.clickListener = (position, view, data) -> tapped[0] = position;
        page.adapter.removeItem(1);
        PlanScreens.layOut(page.mRecyclerView);
        page.mRecyclerView.findViewHolderForAdapterPosition(note - 1).itemView.findViewById(R.id.rlNoteMain).performClick();
        assertEquals(note - 1, tapped[0]);
        PlanScreens.closeDay();
    }
}
