package com.torbelio.android.plan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.torbelio.android.plan.activity.main.MainActivity;

import org.robolectric.Robolectric;

/** The main screen as the demo user sees it, and the screens its drawer items open. */
public final class MainScreen {

    private MainScreen() {
    }

    public static MainActivity open() {
        DemoUser.logIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a drawer item and returns the intent of the screen it opens. */
    public static Intent drawerItem(MainActivity main, int itemId) {
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(itemId));
        Intent[] started = {null};
        MainLooper.runUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }
}
