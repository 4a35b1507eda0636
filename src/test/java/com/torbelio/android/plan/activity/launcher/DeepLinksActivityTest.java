/*
 * Each link is fed to the package manager as a browsable VIEW intent and must resolve to
 * DeepLinksActivity. That activity is then run, and the intent it started is read. The links use a
 * custom scheme or an https host. The create, own plan, another user's plan and plan list paths
 * each lead to their screen, while an unknown path, or a show link with no id, starts nothing. In
 * every case the router must have finished itself after setup.
 */
package com.torbelio.android.plan.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.create.CreateDateActivity;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.activity.main.PlanPreviewOtherActivity;
import com.torbelio.android.plan.bean.Plan;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A VIEW intent from outside reaches DeepLinksActivity, which opens the screen its path names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class DeepLinksActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void eachPathOpensItsScreen() {
        DemoUser.logIn();
        assertEquals(CreateDateActivity.class.getName(), open("planner://links/plan/createplan").getComponent().getClassName());
        assertEquals(CreateDateActivity.class.getName(), open("https://m.travelplan.example/new").getComponent().getClassName());

        // uid 1001 is the id the demo user sends as track_user_id in the web tests, and this plan
        // opens in plan detail. With uid 1002, the next link opens the other user's preview.
        Intent own = open("https://m.travelplan.example/plan/trip/12?uid=1001");
        assertEquals(PlanDetailActivity.class.getName(), own.getComponent().getClassName());
        assertEquals("12", ((Plan) own.getSerializableExtra(PlanDetailActivity.KEY_PLAN_EXTRA)).getId());

        Intent other = open("planner://links/show?id=77&uid=1002");
        assertEquals(PlanPreviewOtherActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("77", ((Plan) other.getSerializableExtra("plan")).getId());

        Intent list = open("planner://links/plan/list");
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
        // The list link opens the main screen and passes the link itself as data.
        assertEquals("planner://links/plan/list", list.getDataString());

        // A link of no known path closes the router and opens nothing.
        assertNull(open("planner://links/help/faq"));
    }

    @Test
    public void aPlanLinkWithoutItsIdOpensNothing() {
        // No user is logged in here, and the show path without an id must leave no started intent.
        assertNull(open("https://m.travelplan.example/show?uid=1002"));
    }

    /** Resolves the link as the system would, runs the router on it, returns what it started. */
    private static Intent open(String link) {
        // Links from a browser carry CATEGORY_BROWSABLE, so resolving with it matches only filters
        // that accept such links.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // The link is the failure message, so a link that resolves elsewhere is named in the
        // failure.
        assertEquals(link, DeepLinksActivity.class.getName(), target.activityInfo.name);
        DeepLinksActivity links = Robolectric.buildActivity(DeepLinksActivity.class, view).setup().get();
        // The router must finish during setup whether or not it starts a screen.
        assertTrue(link, links.isFinishing());
        // Returns null when the router started nothing.
        return shadowOf(links).getNextStartedActivity();
    }
}
