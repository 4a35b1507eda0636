/*
 * Edits plans through the plan detail and edit screens and checks each change on the server,
 * reading ids back through ServerData as comma-joined strings. The detail test adds a day, deletes
 * it through the action mode, then tries to delete every day. The edit-screen test drags events to
 * the trash and onto another day, then reorders the days and adds one; each set of changes is
 * checked after a back press finishes the screen. actionItem reaches the action mode's callback by
 * reflection, and drag replays a touch down, move and up on a window laid out at a fixed size.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.dialog.ConfirmDialog;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing a plan's days, cities and events; each change is stored by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class EditPlanActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void planDetailAddsADayAndDeletesTheSelectedOneButNeverTheLast() throws Exception {
        PlanDetailActivity detail = PlanScreens.detail("东京京都5日", 5);
        // The day ids of plan 9001 as the server holds them before any change.
        String days5 = dayIds("9001");
        RecyclerView days = detail.findViewById(R.id.recyclerview);
        // With five days at positions 0 to 4, the row at position 5 holds the add button. A new
        // day raises the item count from 7 to 8.
        days.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rlAddBotton).performClick();
        MainLooper.runUntil(() -> days.getAdapter().getItemCount() == 8);
        // The new id is whatever follows the old ids and their comma. The assert checks that it
        // was appended after every old day.
        String added = dayIds("9001").substring(days5.length() + 1);
        assertEquals(days5 + "," + added, dayIds("9001"));

        // a long press selects the new day; the action mode's delete removes it
        PlanScreens.layOut(days);
        // The new day now sits at position 5, where the add button was before.
        days.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rlMain).performLongClick();
        actionItem(detail, R.id.toDeleteDays);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // Both the server's ids and the shown rows must return to the five-day state.
        MainLooper.runUntil(() -> days5.equals(dayIds("9001")));
        MainLooper.runUntil(() -> days.getAdapter().getItemCount() == 7);

        // every day selected: the plan keeps its days and says why
        PlanScreens.layOut(days);
        // The long press starts selection on day 0, and taps on days 1 to 4 add them, so all five
        // days are selected.
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlMain).performLongClick();
        for (int i = 1; i < 5; i++) {
            days.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.llContext).performClick();
        }
        actionItem(detail, R.id.toDeleteDays);
        // Deleting every day shows the tip and leaves the server's ids unchanged.
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.tips_edit_no_oneday)));
        assertEquals(days5, dayIds("9001"));
    }

    @Test
    public void editScreenMovesAndDeletesEventsThenSortsAndAddsDays() throws Exception {
        PlanDetailActivity detail = PlanScreens.detail("北京周末", 2);
        RecyclerView days = detail.findViewById(R.id.recyclerview);
        // Selecting a day opens the action mode whose city-sort item starts EditPlanActivity.
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlMain).performLongClick();
        actionItem(detail, R.id.toCitySort);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditPlanActivity.class.getName(), intent.getComponent().getClassName());
        EditPlanActivity edit = Robolectric.buildActivity(EditPlanActivity.class, intent).setup().get();

        // the events page: the first place goes to the trash, the second one onto day 2
        edit.mViewPager.setCurrentItem(1, false);
        View page = edit.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditPlanFragment).findFirst().get().getView();
        ListView eventRows = page.findViewById(R.id.lvRightList);
        ListView dayRows = page.findViewById(R.id.lvLeftList);
        MainLooper.runUntil(() -> eventRows.getAdapter() != null && eventRows.getAdapter().getCount() == 4);
        // Dropping event row 0 on the trash bar asks for confirmation before the event is deleted.
        drag(edit, eventRows, 0, page.findViewById(R.id.rlDeleteBottom), 0);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tvConfirm).performClick();
        // After the delete, what was the second event is now row 0, and it is dropped onto day row
        // 1.
        drag(edit, eventRows, 0, dayRows, 1);
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MainLooper.runUntil(edit::isFinishing);
        // Day 3022 keeps only event 3021, and 3020 is appended after day 3025's own events.
        assertEquals("3021", eventIds("3022"));
        assertEquals("3023,3024,3020", eventIds("3025"));

        // the cities page in day order: day 2 dragged above day 1, then a day added after it
        edit = Robolectric.buildActivity(EditPlanActivity.class, intent).setup().get();
        View cities = edit.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditCityFragment).findFirst().get().getView();
        // Day sort switches the cities page to day order, so the rows of the left list are days.
        cities.findViewById(R.id.btnDaySort).performClick();
        ListView left = cities.findViewById(R.id.lvLeftList);
        MainLooper.idle();
        // Drags the second day above the first within the same list, so the target x stays at the
        // row's center.
        drag(edit, left, 1, left, 0);
        // The options dialog's item at position 1 is the one picked.
        left.getChildAt(0).findViewById(R.id.ivOneDayMoreOption).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvContent)).performItemClick(null, 1, 1);
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MainLooper.runUntil(edit::isFinishing);
        String[] order = dayIds().split(",");
        // The plan now has three days: 3025 first, the added day in the middle, and 3022 last.
        assertEquals("3025,3022", order[0] + "," + order[2]);
        assertEquals(3, order.length);
    }

    /** Presses an item of the plan detail's edit action mode. */
    private static void actionItem(PlanDetailActivity detail, int id) throws Exception {
        // Private fields are read by reflection, so renaming mActionModeCallback or mActionMode
        // makes this throw NoSuchFieldException. The callback is called as if the menu item with
        // the given id were tapped.
        Field callback = PlanDetailActivity.class.getDeclaredField("mActionModeCallback");
        callback.setAccessible(true);
        Field mode = PlanDetailActivity.class.getDeclaredField("mActionMode");
        mode.setAccessible(true);
        ((ActionMode.Callback) callback.get(detail)).onActionItemClicked((ActionMode) mode.get(detail), new RoboMenuItem(id));
        MainLooper.idle();
    }

    /** A finger on the row's drag handle, moved onto a row of another list (or the trash bar) and lifted. */
    private static void drag(Activity screen, ListView list, int row, View target, int targetRow) {
        View root = screen.getWindow().getDecorView();
        layOut(root);
        // The adapter row is turned into a child index by subtracting the first visible position,
        // and the touch starts at the center of that row's drag handle.
        int[] from = center(list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.ic_city_sort));
        long down = SystemClock.uptimeMillis();
        // All three events share the same down time; the move and the up follow 100 ms and 200 ms
        // later.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        MainLooper.idle();
        // The window is laid out again after the down, so that the target's position is read after
        // any view changes the down caused.
        layOut(root);
        View over = target instanceof ListView ? ((ListView) target).getChildAt(targetRow) : target;
        int[] to = center(over);
        if (target instanceof ListView && target != list) {
            // For a different list, x is moved to a quarter of that list's width while y stays at
            // the target row's center.
            to[0] = target.getWidth() / 4;
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, to[0], to[1], 0));
        MainLooper.idle();
    }

    /**
     * An exact 1080x1920 size gives every view a real position for getLocationInWindow.
     */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static int[] center(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's center in window coordinates. For example, a view at (0, 100) that is 200
        // wide and 50 high gives (100, 125).
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    private static String dayIds() {
        // Defaults to plan 9002, the plan whose events eventIds reads.
        return dayIds("9002");
    }

    private static String dayIds(String planId) {
        // Posts plan_id to the preview endpoint and takes the id of each oneday_list entry;
        // callers split the result on commas.
        return ServerData.field(ServerData.post("plan/route/preview", "plan_id", planId), "oneday_list", "id");
    }

    private static String eventIds(String dayId) {
        return ServerData.field(ServerData.post("plan/oneday/detail_v2", "plan_id", "9002", "oneday_id", dayId), "events", "id");
    }
}
