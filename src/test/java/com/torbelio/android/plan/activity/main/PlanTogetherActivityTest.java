/*
 * Checks PlanTogetherActivity's partner list against StandInServer. The test first adds kenji as a
 * partner of plan 9001 at the server. It then builds a SimplePlan holding only the id and the
 * shared author info from the preview request, and opens the screen through its start method from
 * a bare host activity. Once kenji is listed, the owner removes him, and the test checks both the
 * server's partner list and the screen's empty view.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.GsonUtils;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.toolbox.ToolBoxTab;
import com.torbelio.android.plan.bean.ShareUserInfo;
import com.torbelio.android.plan.bean.SimplePlan;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older partner screen (main/ copy), opened with the plan as the preview hands it on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PlanTogetherActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void listsThePartnersAndRemovesOneAtTheServer() throws Exception {
        DemoUser.logIn();
        // The partner is added at the server before the screen opens, so the first load already
        // lists him.
        ServerData.post("plan/partner/add", "plan_id", "9001", "partner", "kenji");
        // The preview's plan as far as this screen reads it: its id and its author.
        JSONObject preview = (JSONObject) ServerData.post("plan/route/preview", "plan_id", "9001");
        SimplePlan plan = new SimplePlan();
        plan.setId("9001");
        // shared_authorinfo is turned into a ShareUserInfo by passing its JSON string through
        // GsonUtils.
        plan.setShareAuthorInfo(GsonUtils.fromJson(preview.getJSONObject("shared_authorinfo").toString(), ShareUserInfo.class));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start is given only the host, and its intent is read back from the host's shadow to
        // build the screen.
        PlanTogetherActivity.start(host, plan);
        PlanTogetherActivity together = Robolectric.buildActivity(PlanTogetherActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View screen = together.getWindow().getDecorView();
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(screen)).contains("kenji"));

        // The owner long-presses a partner and confirms: the server drops him and the list reloads.
        ToolBoxTab.tap(screen, "kenji", true);
        ToolBoxTab.confirm();
        MainLooper.runUntil(() -> !ToolBoxTab.texts(ToolBoxTab.laidOut(screen)).contains("kenji"));
        // The server's raw partner list must equal this exact string, spacing included, so it
        // checks the server's formatting as well as the empty data array.
        assertEquals("{\"status\": 1, \"info\": \"\", \"data\": []}", ToolBoxTab.server("plan/partner/list?plan_id=9001"));
        assertTrue(together.findViewById(com.torbelio.android.plan.R.id.llNull).getVisibility() == View.VISIBLE);
    }
}
