/*
 * Checks adding one of the user's fans to a plan as a companion and removing them again, both on
 * screen and at the server. It reuses the invite helpers from ToolBoxAddPlanTogetherActivityTest
 * to reach the fans screen. After each tap, it confirms the change by reading the server's partner
 * list for the plan.
 */
package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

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

/** Add companions from the user's fans, and take one out again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxAddPlanTogetherByFansActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void addsAFanToThePlanAndTakesHimOut() {
        PlanDetailActivity detail = ToolBoxTab.open("东京京都5日");
        ToolBoxAddPlanTogetherActivity invite = ToolBoxAddPlanTogetherActivityTest.invite(detail);
        ToolBoxAddPlanTogetherActivityTest.click(invite.findViewById(R.id.tvQyerFans));
        ToolBoxAddPlanTogetherByFansActivity fans = ToolBoxTab.start(ToolBoxAddPlanTogetherByFansActivity.class, shadowOf(invite).getNextStartedActivity());
        View screen = fans.getWindow().getDecorView();
        // Waits for kenji, the second row, so both rows are bound. laidOut runs inside the poll so
        // that newly bound rows are measured before their text is read.
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(screen)).contains("kenji"));
        // demo's fans as the server keeps them, with their plans and fans.
        assertTrue(ToolBoxTab.texts(screen), ToolBoxTab.texts(screen).contains("|lina|1篇行程，1个粉丝|添加|kenji|3篇行程，1个粉丝|添加|"));

        // Taps the first 添加 in screen order, which is lina's row; false makes it a plain tap,
        // where the cost tests pass true for a long press.
        ToolBoxTab.tap(screen, "添加", false);
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(screen)).contains("|lina|1篇行程，1个粉丝|已添加|"));
        // Reads the server's partner list for this plan to confirm the add reached it, not only
        // the row's label.
        assertTrue(ToolBoxTab.server("plan/partner/list?plan_id=" + detail.getPlanId()).contains("\"username\": \"lina\""));

        ToolBoxTab.tap(screen, "已添加", false);
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(screen)).contains("|lina|1篇行程，1个粉丝|添加|"));
        // An empty data array means removing lina left the plan with no partners at all, so this
        // plan had none before the test.
        assertEquals("{\"status\": 1, \"info\": \"\", \"data\": []}", ToolBoxTab.server("plan/partner/list?plan_id=" + detail.getPlanId()));
    }
}
