/*
 * Drives the nearby tab of plan detail, with the device location set through the
 * planner.location.lat and planner.location.lng system properties. openNearbyTab grants location
 * permission and opens the main screen. It then finds plan 9001 in My plans, opens its detail and
 * switches the bottom bar to item 2. One test lists the nearby sights and opens one, one runs with
 * no location and expects the retry view, and one runs two UserLocationTask lookups to check that
 * each reports only to its own callback. The properties are cleared after every test.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.MainScreen;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.NearByPoi;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.manager.location.UserLocationTask;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The nearby tab of plan detail, on the location stand-in (system properties planner.location.*). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class NearbyFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void forgetLocation() {
        // Clearing both properties after each test keeps a location from reaching the next test;
        // the no-location test relies on neither being set.
        System.clearProperty("planner.location.lat");
        System.clearProperty("planner.location.lng");
    }

    @Test
    public void nearbyListsTheSightsAroundTheDeviceNearestFirstAndOpensOne() {
        // These coordinates put the device in central Tokyo, which the expected sights and their
        // order are measured from.
        System.setProperty("planner.location.lat", "35.6895");
        System.setProperty("planner.location.lng", "139.7500");
        PlanDetailActivity plan = openNearbyTab();
        RecyclerView grid = null;
        // The nearby page is found by type among the detail activity's support fragments, and the
        // grid is taken from inside its recyclerview view.
        for (androidx.fragment.app.Fragment f : plan.getSupportFragmentManager().getFragments()) {
            if (f instanceof NearbyFragment) {
                grid = MainScreen.firstOf(f.getView().findViewById(R.id.recyclerview), RecyclerView.class);
            }
        }
        // Copied into an effectively final local so that the lambda below can read it.
        RecyclerView nearby = grid;
        MainLooper.runUntil(() -> nearby.getAdapter() != null && ((RecyclerArrayAdapter<?>) nearby.getAdapter()).getCount() > 0);
        RecyclerArrayAdapter<?> sights = (RecyclerArrayAdapter<?>) grid.getAdapter();
        // The sights (category 32) within 10 km of central Tokyo, nearest first; the market is food.
        assertEquals(3, sights.getCount());
        assertEquals("明治神宫", ((NearByPoi) sights.getItem(0)).getCn_name());
        assertEquals("浅草寺", ((NearByPoi) sights.getItem(1)).getCn_name());
        assertEquals("涩谷十字路口", ((NearByPoi) sights.getItem(2)).getCn_name());

        // Headers come first in the adapter, so the first sight sits at the header count; tapping
        // it starts the place detail screen.
        MainScreen.tapRow(grid, sights.getHeaderCount());
        Intent detail = shadowOf(plan).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void withoutALocationTheTabOffersToTryAgain() {
        // No location properties are set here, so the lookup fails even though openNearbyTab
        // grants the permissions.
        PlanDetailActivity plan = openNearbyTab();
        // The retry button is hidden while permission is asked and shows once the location failed.
        View retry = plan.findViewById(R.id.btnLocationRefresh);
        MainLooper.runUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.llFailedLocation).getVisibility());
        // The failure panel's first text view shows the error_load_location message.
        assertEquals(plan.getString(R.string.error_load_location),
                MainScreen.firstOf(plan.findViewById(R.id.llFailedLocation), TextView.class).getText().toString());
    }

    @Test
    public void aSecondLocationLookupIsNotAlsoReportedToTheFirst() {
        System.setProperty("planner.location.lat", "35.6895");
        System.setProperty("planner.location.lng", "139.7500");
        // Counts successes per lookup: slot 0 for the first task, slot 1 for the second.
        int[] heard = new int[2];
        lookUp(heard, 0);
        // The first lookup has already reported once before the second starts, so any later rise
        // in heard[0] could only come from the second lookup.
        MainLooper.runUntil(() -> heard[0] == 1);
        lookUp(heard, 1);
        MainLooper.runUntil(() -> heard[1] == 1);
        // heard[0] is still 1 after the second lookup succeeded, so its result did not reach the
        // first task's onSuccess.
        assertEquals(1, heard[0]);
    }

    /**
     * Each call builds its own anonymous task whose onSuccess raises only its own slot; onPre and
     * onFailed do nothing, so a failed lookup leaves the count as it was.
     */
    private static void lookUp(int[] heard, int which) {
        new UserLocationTask(RuntimeEnvironment.getApplication()) {
            @Override
            public void onPre() {
            }

            @Override
            public void onSuccess(Address address) {
                heard[which]++;
            }

            @Override
            public void onFailed(int errorCode) {
            }
        }.executeLoadLocation4NearBy();
    }

    private static PlanDetailActivity openNearbyTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted on the application before any screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = MainScreen.open();
        RecyclerView myPlans = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                myPlans = MainScreen.firstOf(f.getView(), RecyclerView.class);
            }
        }
        RecyclerView list = myPlans;
        MainLooper.runUntil(() -> list.getAdapter() != null && ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() > 0);
        Plan tokyo = null;
        RecyclerArrayAdapter<?> plans = (RecyclerArrayAdapter<?>) list.getAdapter();
        // Plan 9001 is picked by id rather than by row, so the list's order does not matter here.
        for (int i = 0; i < plans.getCount(); i++) {
            if ("9001".equals(((Plan) plans.getItem(i)).getId())) {
                tokyo = (Plan) plans.getItem(i);
            }
        }
        // startActivity only queues the intent on the main screen; the detail activity is then
        // built from that intent.
        PlanDetailActivity.startActivity(main, tokyo);
        PlanDetailActivity plan = Robolectric.buildActivity(PlanDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((AHBottomNavigation) plan.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        // Idling lets the switch to item 2, the nearby tab, take effect and its loading begin
        // before callers wait on it.
        MainLooper.idle();
        return plan;
    }
}
