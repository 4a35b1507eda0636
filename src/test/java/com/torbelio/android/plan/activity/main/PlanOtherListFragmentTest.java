/*
 * A Robolectric test of PlanOtherListFragment hosted in a plain FragmentActivity. After logging
 * in, it waits until the list shows the planner names that the library_country request answers for
 * page 1 and the list is visible. It then taps the first row and checks that the plan preview
 * opens with that row's plan.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanLibrary.PlanEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older drawer's plan library page: the editor's pick first, then the library's newest plans. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PlanOtherListFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Joins each adapter row's planner name with commas, in row order; an empty adapter gives an
     * empty string.
     */
    private static String names(PlanOtherListFragment page) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < page.listAdapter.getCount(); i++) {
            out.append(i == 0 ? "" : ",").append(page.listAdapter.getItem(i).getPlanner_name());
        }
        return out.toString();
    }

    @Test
    public void listsTheLibrarysPlansAndARowOpensItsPreview() {
        DemoUser.logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlanOtherListFragment page = new PlanOtherListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // The first answer shown is refreshed at once from the country list (an object holding it).
        String newest = ServerData.field(ServerData.post("plan/route/library_country", "page", "1", "pagesize", "10"),
                "list", "planner_name");
        MainLooper.runUntil(() -> newest.equals(names(page)) && page.xListView.getVisibility() == View.VISIBLE);
        // Once page 1 has loaded, the page counter points at the next page, 2.
        assertEquals(2, page.currentPage);

        PlanEntity first = page.listAdapter.getItem(0);
        // The row view is built straight from the adapter, outside the list, and its click area is
        // tapped. The preview must carry that row's plan id.
        page.listAdapter.getView(0, null, page.xListView).findViewById(com.torbelio.android.plan.R.id.viewClick).performClick();
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(PlanPreviewOtherActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(first.getId(), ((Plan) preview.getSerializableExtra("plan")).getId());
    }
}
