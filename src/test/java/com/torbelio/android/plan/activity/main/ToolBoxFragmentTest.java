/*
 * Opens the toolbox tab of plan "北京周末" and checks that the first seven tiles show these labels, in
 * this order, from string resources. It then finds the attached ToolBoxFragment and reads its
 * private mCount field by reflection until the server's partner count of 1 has arrived. Last, it
 * taps the book-hotel tile and checks that the intent targets AddHotelNewFragmentActivity and
 * carries the plan's id.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.add.AddHotelNewFragmentActivity;
import com.torbelio.android.plan.activity.toolbox.ToolBoxTab;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The toolbox tab of a plan, its tiles, the partner count and the book-hotel tile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, before any test opens a screen that talks to the
        // server.
        StandInServer.start();
    }

    @Test
    public void gridShowsTheToolsGetsThePartnerCountAndBookHotelOpensTheAddHotelScreen() throws Exception {
        PlanDetailActivity detail = ToolBoxTab.open("北京周末");
        RecyclerView grid = ToolBoxTab.grid(detail);
        // Entry i must match adapter position i, so this order is the order the grid must show.
        int[] names = {R.string.spending, R.string.bookingwhere, R.string.listItem, R.string.guide, R.string.together,
                R.string.exchange, R.string.toolbox_ask};
        for (int i = 0; i < names.length; i++) {
            // findViewHolderForAdapterPosition returns null for a position that is not laid out,
            // so this relies on the grid from ToolBoxTab.grid having at least seven tiles laid
            // out.
            TextView name = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvName);
            assertEquals(detail.getString(names[i]), name.getText().toString());
        }
        // kenji travels with this plan and has a meet profile: the count the server computes arrives.
        ToolBoxFragment tab = null;
        // If more than one ToolBoxFragment is attached, the last one in the list wins. If none is
        // attached, tab stays null and the reflective read fails.
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ToolBoxFragment) {
                tab = (ToolBoxFragment) fragment;
            }
        }
        // mCount is private, so it is read by reflection, and this name must follow any rename in
        // ToolBoxFragment.
        Field count = ToolBoxFragment.class.getDeclaredField("mCount");
        count.setAccessible(true);
        // Copied into a local that is never reassigned so the lambda below can capture it.
        ToolBoxFragment toolBox = tab;
        // The count arrives after an asynchronous reply, so the main looper runs until the value
        // is 1. The checked IllegalAccessException is rethrown as an AssertionError because the
        // lambda cannot throw it.
        MainLooper.runUntil(() -> {
            try {
                return count.getInt(toolBox) == 1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        Intent hotel = ToolBoxTab.tap(detail, ToolBoxTab.BOOK_HOTEL);
        assertEquals(AddHotelNewFragmentActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals(detail.getPlanId(), hotel.getStringExtra(AddHotelNewFragmentActivity.EX_KEY_PLAN_ID));
    }
}
