/*
 * Opens NearbyRecommedActivity from a plain caller activity at a given point and category, and
 * reads the one recommendation it shows. open waits until either the data row or the no-result
 * view is visible, so both tests use it. Visits at the same point give different sights in turn,
 * and a point moved north gives the first sight again.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.bean.Plan;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older nearby recommendation (nothing opens it): with no location set the location stand-in
 * fails, so the screen asks at the caller's point (plan/poi/nearby_recommend).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class NearbyRecommedActivityTest {

    /**
     * The caller's point. The tests pass category 32, the sights category in the nearby tab's
     * test.
     */
    private static final double LAT = 35.658607;
    private static final double LNG = 139.745438;

    /**
     * JUnit makes a new instance for each test, so each test has its own caller and reads only the
     * intents it started.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    private NearbyRecommedActivity open(int cateId, double lat, double lng) {
        Plan plan = new Plan();
        plan.setId("9001");
        // start only queues the intent on the caller; the screen is then built from that intent.
        NearbyRecommedActivity.start(caller, plan, cateId, lat, lng);
        NearbyRecommedActivity screen = Robolectric.buildActivity(NearbyRecommedActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Advancing the clock three seconds lets delayed work from the screen's load run before
        // the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainLooper.runUntil(() -> screen.llData.getVisibility() == View.VISIBLE || screen.llNoResult.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void eachVisitRecommendsTheNextNearestSightUntilTheUserMovesAndOneOpensItsDetail() {
        // The first and second visits at the same point show different sights, so the places
        // already recommended carry over from one screen to the next.
        assertEquals("涩谷十字路口", open(32, LAT, LNG).tvRecTitlle.getText().toString());
        NearbyRecommedActivity second = open(32, LAT, LNG);
        assertEquals("明治神宫", second.tvRecTitlle.getText().toString());
        second.llData.performClick();
        assertEquals(PoiDetailActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // Tapping the recommendation opens place detail and finishes this screen.
        assertTrue(second.isFinishing());
        // a kilometre away (500 m or more) the places recommended before may come again
        assertEquals("涩谷十字路口", open(32, LAT + 0.009, LNG).tvRecTitlle.getText().toString());
    }

    @Test
    public void aKindWithNoPlacesShowsNoRecommendation() {
        // Category 148 has no places around this point, so the no-result view shows instead of the
        // data row.
        assertEquals(View.VISIBLE, open(148, LAT, LNG).llNoResult.getVisibility());
    }
}
