/*
 * Exercises the hotel tab of the main screen. openChannel selects the third tab, finds
 * MainHotelRvFragment among the activity's fragments and waits for its list to load;
 * HotelDetailActivityTest and SearchHotelActivityTest call it to reach the channel. The tests
 * check the order of the channel's posts and the page a post opens. They also check the locate
 * button's effect on the departure city, online and offline. Both location tests pass coordinates
 * through system properties and grant the location permissions before building the screen, and
 * clear the properties afterwards.
 */
package com.torbelio.android.hotel.activity.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torbelio.android.hotel.ScreenText;
import com.torbelio.android.hotel.utils.QyHotelMMKV;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The hotel tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class MainHotelRvFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** Opens the main screen on its hotel tab and waits for the channel's first page. */
    public static MainHotelRvFragment openChannel(MainActivity main) {
        // getTabAt is zero-based, so index 2 is the third tab, the one this helper expects to hold
        // MainHotelRvFragment.
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        // Only the activity's own fragment manager is searched, not child managers, so the
        // fragment must be a direct fragment of MainActivity.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHotelRvFragment) {
                RecyclerView list = ScreenText.first(f.getView(), RecyclerView.class);
                // Waits for more than one row rather than just an adapter, so callers get a
                // channel whose first page has arrived.
                MainLooper.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
                return (MainHotelRvFragment) f;
            }
        }
        // Reached when no attached fragment is a MainHotelRvFragment, which fails the calling
        // test.
        throw new AssertionError("no hotel tab");
    }

    @Test
    public void channelListsTheTravellersPostsNewestFirstAndAPostOpensItsPage() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainHotelRvFragment channel = openChannel(main);
        RecyclerView list = ScreenText.first(channel.getView(), RecyclerView.class);

        ScreenText.layOut(list);
        List<String> shown = ScreenText.of(list);
        int bund = shown.indexOf("The Bund from the Waldorf");
        int machiya = shown.indexOf("Sleeping in a machiya");
        int courtyard = shown.indexOf("A quiet courtyard near Nanluoguxiang");
        // The chain holds only when all three are present: bund must be at least 0 and each later
        // index greater, so any missing post (index -1) fails it.
        assertTrue(String.join(" | ", shown), bund >= 0 && bund < machiya && machiya < courtyard);

        ScreenText.rowWith(list, "Sleeping in a machiya").performClick();
        // Polls with peek so the intent stays recorded, then takes it with getNextStartedActivity.
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.planner.example/hotel/post/404", page.getStringExtra("KEY_URL"));
    }

    @Test
    public void locateShowsTheCityWhereTheDeviceIs() {
        // The coordinates are set before the screen is built; the finally block clears them so
        // later tests in the same JVM run without them.
        System.setProperty("planner.location.lat", "35.6895");
        System.setProperty("planner.location.lng", "139.7500");
        // Grants both permissions on the application's shadow, which covers every activity of the
        // app in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        try {
            View channel = openChannel(Robolectric.buildActivity(MainActivity.class).setup().get()).getView();
            channel.findViewById(R.id.tvLocate).performClick();
            TextView city = channel.findViewById(R.id.tvDeparture);
            // Polls until the departure text equals 东京 exactly; contentEquals compares against the
            // CharSequence from getText without converting it first.
            MainLooper.runUntil(() -> "东京".contentEquals(city.getText()));
        } finally {
            System.clearProperty("planner.location.lat");
            System.clearProperty("planner.location.lng");
        }
    }

    @Test
    public void locateOfflineGivesTheTabItsCityBack() {
        System.setProperty("planner.location.lat", "35.6895");
        System.setProperty("planner.location.lng", "139.7500");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        try {
            // Saves a null located city before the screen opens, so a city kept by an earlier test
            // is not the one shown.
            QyHotelMMKV.getInstance(RuntimeEnvironment.getApplication()).saveLocateCity(null);
            View channel = openChannel(Robolectric.buildActivity(MainActivity.class).setup().get()).getView();
            TextView city = channel.findViewById(R.id.tvDeparture);
            String shown = city.getText().toString();
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // With a null active network, ConnectivityManager reports no connection to any code
            // that asks after this point.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            channel.findViewById(R.id.tvLocate).performClick();
            // Checked right after the tap with no looper run, so the departure text must already
            // match what it showed before the tap.
            assertEquals(shown, city.getText().toString());
        } finally {
            System.clearProperty("planner.location.lat");
            System.clearProperty("planner.location.lng");
        }
    }
}
