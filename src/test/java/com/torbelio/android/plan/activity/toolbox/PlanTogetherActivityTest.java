package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.main.MainActivity;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The plan's partners, their permissions, removing one and quitting a plan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PlanTogetherActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theAuthorChangesAPartnersPermissionAndRemovesHim() {
        PlanDetailActivity detail = ToolBoxTab.open("北京周末");
        PlanTogetherActivity together = ToolBoxTab.start(PlanTogetherActivity.class, ToolBoxTab.tap(detail, ToolBoxTab.TOGETHER));
        View screen = together.getWindow().getDecorView();
        // Partner rows arrive asynchronously, so the looper runs until the partner's name appears
        // among the screen's texts.
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(screen)).contains("kenji"));
        // The last row ends with the partner's name followed by his current permission label.
        assertTrue(ToolBoxTab.texts(screen).endsWith("|kenji|允许浏览|"));

        // A tap offers the permissions; "can edit" is stored at the server and the row shows it.
        ToolBoxTab.tap(screen, "kenji", false);
        // The permissions popup is taken as the latest popup recorded by the application's shadow.
        PopupWindow permissions = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        permissions.getContentView().findViewById(R.id.tvCanEdit).performClick();
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(screen)).endsWith("|kenji|允许编辑|"));
        // The server's partner list must now hold auth_type 2, so the change has to be stored as
        // well as shown.
        assertTrue(ToolBoxTab.server("plan/partner/list?plan_id=" + detail.getPlanId()).contains("\"auth_type\": 2"));

        // A long press removes him from the plan.
        ToolBoxTab.tap(screen, "kenji", true);
        ToolBoxTab.confirm();
        MainLooper.runUntil(() -> !ToolBoxTab.texts(ToolBoxTab.laidOut(screen)).contains("kenji"));
        // After the removal the server answers with status 1 and an empty data array for this
        // plan.
        assertEquals("{\"status\": 1, \"info\": \"\", \"data\": []}", ToolBoxTab.server("plan/partner/list?plan_id=" + detail.getPlanId()));
    }

    @Test
    public void aPartnerQuitsThePlan() {
        PlanDetailActivity detail = ToolBoxTab.open("Paris in spring");
        PlanTogetherActivity together = ToolBoxTab.start(PlanTogetherActivity.class, ToolBoxTab.tap(detail, ToolBoxTab.TOGETHER));
        View screen = together.getWindow().getDecorView();
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(screen)).contains("lina"));
        // The author's row first, then demo, who may edit.
        assertTrue(ToolBoxTab.texts(screen).endsWith("|lina|demo|允许编辑|退出行程|"));
        together.findViewById(R.id.btPlanQuit).performClick();
        ToolBoxTab.confirm();
        MainLooper.runUntil(together::isFinishing);
        // Quitting starts the main screen as the screen closes.
        assertEquals(MainActivity.class.getName(), shadowOf(together).getNextStartedActivity().getComponent().getClassName());
        // The plan's title no longer appears anywhere in the server's route list.
        assertTrue(!ToolBoxTab.server("plan/route/get_list").contains("Paris in spring"));
    }
}
