/*
 * Checks the per-person bill detail opened from the cost screen's Bill tab. It reuses costs() and
 * the cost tab helpers, and opens lina's details for a result. It then removes her share of an
 * expense and hands the result back the way the system would, and reads the Bill tab and total
 * again.
 */
package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** One person's bills from the Bill tab, and taking a share out of an expense. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxCostBillDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void showsWhoOwesWhomForWhatAndRemovesAShare() {
        ToolBoxCostActivity cost = ToolBoxCostEditActivityTest.costs();
        // The first 来自 in the Bill tab belongs to lina's row, so her details open, started for a
        // result.
        ToolBoxTab.tap(ToolBoxCostActivityTest.tabView(cost, 4), "来自", false);
        ShadowActivity.IntentForResult asked = shadowOf(cost).getNextStartedActivityForResult();
        ToolBoxCostBillDetailActivity bills = ToolBoxTab.start(ToolBoxCostBillDetailActivity.class, asked.intent);
        // Each shared expense shows as half: 60 of the dinner's 120 EUR is 468, and lina's half of
        // the two 17 EUR tickets is 17 EUR, or 132.6.
        assertEquals("lina的相关明细|demo 应付 lina|CNY 468|晚餐|折合CNY 468|EUR 60||lina 应付 demo|CNY 132.6|卢浮宫门票|折合CNY 132.6|EUR 17||",
                ToolBoxTab.texts(ToolBoxTab.laidOut(bills.getWindow().getDecorView())));

        // lina's share of the tickets goes; the server keeps demo's and the tabs follow.
        ToolBoxTab.tap(ToolBoxTab.laidOut(bills.getWindow().getDecorView()), "卢浮宫门票", true);
        ToolBoxTab.confirm();
        // The screen finishes itself after the removal; waiting for that makes the result read
        // below final.
        com.torbelio.android.plan.MainLooper.runUntil(bills::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bills).getResultCode());
        // Robolectric records the result but does not deliver it, so the finished screen's result
        // is passed into the cost screen by hand.
        shadowOf(cost).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(bills).getResultIntent());
        // Without lina's ticket share only the dinner half remains, so demo owes her 468.
        assertEquals("lina|CNY 468|应收|demo|CNY 468|来自|收款|demo|CNY 468|应付|", ToolBoxCostActivityTest.tab(cost, 4));
        // The total does not change: removing a share leaves the expense's amount counted.
        assertEquals("1266.72", ((TextView) cost.findViewById(R.id.tvMoney)).getText().toString());
    }
}
