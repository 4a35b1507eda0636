/*
 * Walks MainActivity's My plans tab through share, copy, delete, quit and open against the
 * server's plan list. Fresh activities reload the list from the server between steps. plansOf
 * waits for an expected count with refreshing stopped. row lays out the recycler so that a row has
 * a view holder, and popupItem taps a row's more button and then an item of its popup. confirm
 * answers the question dialog, and planOpened reads the plan handed to plan detail. The count goes
 * from 3, to 4 after the copy, to 3 after the delete, to 2 after the quit.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.Plan;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The My plans tab: the server's plans, open, share, copy, delete, and quit a plan shared with the
 * user. The device is set outside China, where the share dialog hands over to the system's sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class, qualifiers = "en-rUS")
public class MinePlansTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void listsSharesCopiesDeletesQuitsAndOpensThePlans() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerArrayAdapter<Plan> plans = plansOf(main, 3);
        assertEquals("东京京都5日", plans.getItem(0).getPlanner_name());
        assertEquals("Paris in spring", plans.getItem(1).getPlanner_name());

        // Share a public plan: outside China the share sheet is the system's, with the plan's title and link.
        popupItem(main, 0, R.id.tvShare);
        // getNextStartedActivity removes the intent it returns, so each step reads only the
        // activity its own tap started.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's text must carry
        // the title and the plan id 9001.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("东京京都5日") && text.contains("9001"));

        // Copy: the title screen sends the new name, the copy comes back into the list and opens.
        popupItem(main, 0, R.id.tvCopy);
        Intent copyIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(TogetherTitleEdit.class.getName(), copyIntent.getComponent().getClassName());
        TogetherTitleEdit title = Robolectric.buildActivity(TogetherTitleEdit.class, copyIntent).setup().get();
        ((EditText) title.findViewById(R.id.etText)).setText("东京京都 副本");
        // Saving from the menu finishes the title screen with RESULT_OK and the new plan's id
        // under the planid extra.
        shadowOf(title).clickMenuItem(R.id.save);
        MainLooper.runUntil(title::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(title).getResultCode());
        String copyId = shadowOf(title).getResultIntent().getStringExtra("planid");
        // The tab's list grows to four on its own, with the copy first, before any result reaches
        // the activity.
        MainLooper.runUntil(() -> plans.getCount() == 4);
        assertEquals("东京京都 副本", plans.getItem(0).getPlanner_name());
        assertEquals(copyId, plans.getItem(0).getId());
        // The title screen's result is not passed back between activities built separately, so it
        // is delivered by hand with the copy intent as the request. Idling then lets MainActivity
        // open the copy in plan detail.
        shadowOf(main).receiveResult(copyIntent, Activity.RESULT_OK, shadowOf(title).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(copyId, planOpened(main).getId());

        // Delete the copy, then quit the plan lina shares with the user.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fresh activity loads four plans from the server, so the copy was stored there.
        RecyclerArrayAdapter<Plan> list = plansOf(main, 4);
        // Row 0 is the copy, and deleting an own plan asks the tips_delete question.
        popupItem(main, 0, R.id.tvDelete);
        confirm(main.getString(R.string.tips_delete));
        MainLooper.runUntil(() -> list.getCount() == 3);
        assertEquals(main.getString(R.string.success_delete), ShadowToast.getTextOfLatestToast());
        assertEquals("东京京都5日", list.getItem(0).getPlanner_name());

        // Row 1 is the plan shared with the user; the same delete item asks tips_exit_plan there,
        // so for this plan it means quitting.
        popupItem(main, 1, R.id.tvDelete);
        confirm(main.getString(R.string.tips_exit_plan));
        MainLooper.runUntil(() -> list.getCount() == 2);
        assertEquals("北京周末", list.getItem(1).getPlanner_name());
        // Another fresh activity loads two plans from the server, showing the quit was stored and
        // not only removed from the list.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerArrayAdapter<Plan> fromServer = plansOf(again, 2);
        assertEquals("北京周末", fromServer.getItem(1).getPlanner_name());

        // Open: plan detail with the tapped plan, which is kept as the last one opened.
        row(again, 1).performClick();
        // Opening starts plan detail with the tapped plan and saves it in the common prefs as the
        // last plan opened. The main screen finishes.
        assertEquals("9002", planOpened(again).getId());
        assertEquals("9002", QyerApplication.getCommonPrefs().getLastFinishPlan().getId());
        assertTrue(again.isFinishing());
    }

    @SuppressWarnings("unchecked")
    static RecyclerArrayAdapter<Plan> plansOf(MainActivity main, int count) {
        EasyRecyclerView list = (EasyRecyclerView) mineFragment(main).getView().findViewById(R.id.recyclerview);
        RecyclerView rows = list.getRecyclerView();
        MainLooper.runUntil(() -> rows.getAdapter() != null && ((RecyclerArrayAdapter<?>) rows.getAdapter()).getCount() == count
                && !list.getSwipeToRefresh().isRefreshing());
        return (RecyclerArrayAdapter<Plan>) rows.getAdapter();
    }

    /**
     * Finds the My plans tab among the support fragments by type, and fails with an AssertionError
     * if none is attached.
     */
    private static MineFragment mineFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("no My plans tab");
    }

    private static RecyclerView recyclerOf(MainActivity main) {
        return ((EasyRecyclerView) mineFragment(main).getView().findViewById(R.id.recyclerview)).getRecyclerView();
    }

    /**
     * Measuring and laying out at 1080 by 4000 pixels makes the recycler bind rows, so
     * findViewHolderForAdapterPosition has a holder to return. Adapter positions count header rows
     * first, so the header count is added to the plan index: with one header, plan 1 is adapter
     * position 2.
     */
    private static View row(MainActivity main, int position) {
        RecyclerView rows = recyclerOf(main);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        int headers = ((RecyclerArrayAdapter<?>) rows.getAdapter()).getHeaderCount();
        return rows.findViewHolderForAdapterPosition(headers + position).itemView;
    }

    /** Taps the row's more button, then the item of its popup. */
    private static void popupItem(MainActivity main, int position, int item) {
        row(main, position).findViewById(R.id.ivEdit).performClick();
        // The popup is read as the application's latest popup window, which is the one the more
        // button just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(item).performClick();
        // Idling runs what the item posted, such as the chooser, the title screen or the question
        // dialog, before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The question text tells delete from quit; the dialog is confirmed only after it matches.
     */
    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.tvConfirm).performClick();
    }

    /**
     * Pops the next started activity, requires it to be plan detail, and returns the plan it
     * carries under KEY_PLAN_EXTRA.
     */
    private static Plan planOpened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), intent.getComponent().getClassName());
        return (Plan) intent.getSerializableExtra(PlanDetailActivity.KEY_PLAN_EXTRA);
    }
}
