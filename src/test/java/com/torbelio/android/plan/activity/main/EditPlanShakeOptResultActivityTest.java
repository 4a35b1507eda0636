/*
 * Drives the shake-to-optimise flow through Robolectric. editDay opens a plan day's edit screen
 * from the one-day screen, and the shake button then either refuses or starts the picker for the
 * route's two ends, whose submit builds the intent for the result screen. The first test triggers
 * onShake, waits for the result panel, and checks the reported saving and the marker order on the
 * optimised map. It then adopts the order and reads the stored order back from the server. Both
 * tests end with PlanScreens.closeDay.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Shake-optimise a day, from the edit screen's shake button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class EditPlanShakeOptResultActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the class's tests. The order that adopting stores is read back from it
        // later in the same test.
        StandInServer.start();
    }

    @Test
    public void shakeOrdersTheDaysPlacesByDistanceAndAdoptingStoresTheOrder() {
        // The day at position 1 has four places and the day at position 0 has fewer, so the two
        // tests cover both branches of the shake button.
        EditPlanFragment events = editDay(1);
        // the owner's own plan, private (as every plan a user creates starts)
        ServerData.post("plan/route/update", "id", "9001", "is_opened", "0");
        // With four or more places the shake button does not optimise at once; it starts the
        // picker for the route's start and end.
        events.getView().findViewById(R.id.ivShake).performClick();
        Intent pick = shadowOf(events.getActivity()).getNextStartedActivity();
        assertEquals(EditPlanOptLocActivity.class.getName(), pick.getComponent().getClassName());
        // setup() takes the picker through create, start and resume, so its fields are already
        // filled from the intent when they are read below.
        EditPlanOptLocActivity ends = Robolectric.buildActivity(EditPlanOptLocActivity.class, pick).setup().get();
        // from the day's first place to its last, the hotel
        assertEquals("明治神宫", ((TextView) ends.findViewById(R.id.edtStartLoc)).getText().toString());
        assertEquals("东京浅草里士满酒店", ((TextView) ends.findViewById(R.id.edtEndLoc)).getText().toString());
        ends.findViewById(R.id.tvSubmit).performClick();
        // Pops the intent that the submit started; the result screen is built from it on the next
        // line.
        Intent shake = shadowOf(ends).getNextStartedActivity();

        EditPlanShakeOptResultActivity result = Robolectric.buildActivity(EditPlanShakeOptResultActivity.class, shake).setup().get();
        // onShake is called directly, in place of a device shake. idleFor then advances the main
        // looper's clock two seconds, so work posted with a delay runs before the wait.
        result.onShake();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The result panel turning visible marks the optimised route as loaded; runUntil keeps the
        // looper going until then.
        MainLooper.runUntil(() -> result.llResult.getVisibility() == View.VISIBLE);
        // The expected text is built from the txt_thrift_format resource with 9, so the check
        // follows the format string rather than a fixed sentence.
        assertEquals(result.getString(R.string.txt_thrift_format, "9"), result.tvDiffDistance.getText().toString());
        StringBuilder after = new StringBuilder();
        // Only markers are collected, in overlay order, so other overlays such as lines do not
        // break the sequence; their latitudes give the visiting order.
        for (Overlay overlay : result.baiduMapAfOpt.getOverlays()) {
            if (overlay instanceof Marker) {
                after.append(((Marker) overlay).getPosition().latitude).append(' ');
            }
        }
        // Meiji Jingu, Shibuya, Tsukiji, then the hotel in Asakusa
        assertEquals("35.6764 35.6595 35.6654 35.7118 ", after.toString());

        // Adopting stores the order and finishes the screen; the toast and server checks wait
        // until the screen is finishing.
        result.findViewById(R.id.tvAdopt).performClick();
        MainLooper.runUntil(result::isFinishing);
        assertTrue(ShadowToast.showedToast(result.getString(R.string.success_opt)));
        // The events of plan 9001, day 3008, read back from the server, list four ids in the
        // adopted order, one per marker above.
        assertEquals("3005,3006,3046,3007", ServerData.field(
                ServerData.post("plan/oneday/detail_v2", "plan_id", "9001", "oneday_id", "3008"), "events", "id"));
        PlanScreens.closeDay();
    }

    @Test
    public void aDayWithFewerThanFourPlacesIsNotOptimised() {
        EditPlanFragment events = editDay(0);
        events.getView().findViewById(R.id.ivShake).performClick();
        assertTrue(ShadowToast.showedToast(events.getString(R.string.tips_edit_plan_opt_no_4_poi)));
        // No activity was started, so the refusal happens before the picker.
        assertTrue(shadowOf(events.getActivity()).getNextStartedActivity() == null);
        PlanScreens.closeDay();
    }

    /** The edit screen's events page for a day, opened from the one-day screen's edit menu. */
    private static EditPlanFragment editDay(int position) {
        // Opens plan detail for the named plan, then the one-day screen for the day at the given
        // position.
        OneDayActivity day = PlanScreens.day(PlanScreens.detail("东京京都5日", 5), position);
        shadowOf(day).clickMenuItem(R.id.openEdit);
        Intent intent = shadowOf(day).getNextStartedActivity();
        EditPlanActivity edit = Robolectric.buildActivity(EditPlanActivity.class, intent).setup().get();
        // The edit activity may hold several fragments, so the events page is found by type; get()
        // fails the test if none is attached.
        EditPlanFragment events = (EditPlanFragment) edit.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditPlanFragment).findFirst().get();
        ListView rows = events.getView().findViewById(R.id.lvRightList);
        // Waiting until the right-hand list has rows means the shake button acts on a day whose
        // events are loaded.
        MainLooper.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return events;
    }
}
