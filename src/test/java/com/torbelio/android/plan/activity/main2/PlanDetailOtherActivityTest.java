/*
 * Opens PlanDetailOtherActivity with a SimplePlan that holds only an id and a name, passed as
 * "PLAN_OBJECT". It waits until the copy button is visible, then walks planAdapter: each day-title
 * row adds its cities to a string, and the first row of type 1 is kept as an event row. Tapping
 * that row's rlPoi must start QyerMapActivity after a further request. Tapping copy must start
 * TogetherTitleEdit.
 */
package com.torbelio.android.plan.activity.main2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.TogetherTitleEdit;
import com.torbelio.android.plan.activity.map.QyerMapActivity;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.OneDayTitle;
import com.torbelio.android.plan.bean.SimplePlan;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older preview of someone else's plan: its days from the server, a row tap opens its map, copy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PlanDetailOtherActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void showsThePlansDaysOpensItsMapFromARowAndCopiesIt() {
        SimplePlan plan = new SimplePlan();
        plan.setId("9004");
        plan.setPlanner_name("Bangkok & Chiang Mai");
        PlanDetailOtherActivity screen = Robolectric.buildActivity(PlanDetailOtherActivity.class,
                new Intent().putExtra("PLAN_OBJECT", plan)).setup().get();
        ListView days = screen.findViewById(R.id.xListView);
        // The test treats the copy button becoming visible as the sign that the plan's days have
        // loaded into planAdapter.
        MainLooper.runUntil(() -> screen.findViewById(R.id.tvCopyPlan).getVisibility() == View.VISIBLE);
        StringBuilder titles = new StringBuilder();
        // -1 means no event row has been found yet; only the first event row is kept.
        int event = -1;
        for (int i = 0; i < screen.planAdapter.getCount(); i++) {
            ItemObjBean<?> row = screen.planAdapter.getItem(i);
            if (row.getObjData() instanceof OneDayTitle) {
                titles.append(((OneDayTitle) row.getObjData()).getCityStr()).append(';');
            } else if (row.getObjType() == 1 && event < 0) {
                event = i;
            }
        }
        // One title per day, so three days; each title is followed by ';', including the last.
        assertEquals("曼谷;曼谷;清迈;", titles.toString());

        // a tapped row asks for the plan's map data and opens the map
        screen.planAdapter.getView(event, null, days).findViewById(R.id.rlPoi).performClick();
        // The map opens only after an asynchronous request. The test peeks, without consuming,
        // until an intent appears, then takes it on the next line.
        MainLooper.runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(QyerMapActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // a guest with no plan of their own copies it under a title of their choice
        screen.findViewById(R.id.tvCopyPlan).performClick();
        // No wait is needed here: the copy tap starts TogetherTitleEdit right away.
        assertEquals(TogetherTitleEdit.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
