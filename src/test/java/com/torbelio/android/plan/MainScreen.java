package com.torbelio.android.plan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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

    /** The first view of a type in a view tree, or null. */
    public static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out on a phone-sized screen and taps the row at an adapter position. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        MainLooper.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        MainLooper.idle();
    }
}
