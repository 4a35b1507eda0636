/*
 * Checks the cost screen's refusal path for a partner who may only read a plan. Signed in as
 * kenji, the test long-presses and confirms removing the Beijing plan's dinner, then waits for the
 * permissions toast. It then checks that neither the shown total nor the server's budget list
 * changed.
 */
package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The expenses' error path: a partner who may only read a plan can't change its expenses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxCostReadOnlyPartnerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aReadOnlyPartnerCannotRemoveAnExpense() {
        // kenji may only read demo's Beijing weekend: the server refuses and the dinner stays.
        PlanDetailActivity detail = ToolBoxTab.open("北京周末", "kenji", "kenji123");
        ToolBoxCostActivity cost = ToolBoxTab.start(ToolBoxCostActivity.class, ToolBoxTab.tap(detail, ToolBoxTab.COST));
        TextView total = cost.findViewById(R.id.tvMoney);
        MainLooper.runUntil(() -> total.getText().length() > 0);
        ToolBoxTab.tap(ToolBoxCostActivityTest.tabView(cost, 0), "烤鸭", true);
        ToolBoxTab.confirm();
        // The toast is the only sign of the refusal on screen, so the test waits for it rather
        // than for the total.
        MainLooper.runUntil(() -> cost.getString(R.string.tips_plan_permissions).equals(ShadowToast.getTextOfLatestToast()));
        // 300 is the total before the attempt; it must stay the same.
        assertEquals("300", total.getText().toString());
        // The server still lists the dinner, so the refusal is not only on screen.
        assertTrue(ToolBoxTab.server("plan/budget/list?plan_id=" + detail.getPlanId()).contains("烤鸭"));
    }
}
