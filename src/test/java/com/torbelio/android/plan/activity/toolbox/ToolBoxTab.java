package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.main.MineFragment;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.activity.main.ToolBoxFragment;
import com.torbelio.android.plan.bean.Plan;

import org.robolectric.Robolectric;

/**
 * Test helper: logs a demo user in, opens one of the user's plans from "My plans" as a tap does,
 * shows the plan detail's toolbox tab and taps its tiles.
 */
public final class ToolBoxTab {

    /** Grid order of the tiles (ToolBoxFragment.initResData). */
    public static final int COST = 0, BOOK_HOTEL = 1, PACKING = 2, GUIDE = 3, TOGETHER = 4, EXCHANGE = 5, ASK = 6;

    private ToolBoxTab() {
    }

    public static PlanDetailActivity open(String planName) {
        return open(planName, "demo", "demo123");
    }

    public static PlanDetailActivity open(String planName, String user, String password) {
        DemoUser.logIn(user, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView myPlans = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                myPlans = recycler(fragment.getView());
            }
        }
        RecyclerView list = myPlans;
        MainLooper.runUntil(() -> list.getAdapter() != null && ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() > 0);
        RecyclerArrayAdapter<?> plans = (RecyclerArrayAdapter<?>) list.getAdapter();
        for (int i = 0; i < plans.getCount(); i++) {
            if (plans.getItem(i) instanceof Plan && planName.equals(((Plan) plans.getItem(i)).getPlanName())) {
                // tapped with no idle after the row was found: My plans shows its cached list first,
                // and the server's list (newest change first) may replace it at any idle
                list.scrollToPosition(plans.getHeaderCount() + i);
                list.measure(0, 0);
                list.layout(0, 0, 1080, 5000);
                list.findViewHolderForAdapterPosition(plans.getHeaderCount() + i).itemView.performClick();
                Intent intent = shadowOf(main).getNextStartedActivity();
                PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, intent).setup().get();
                ((AHBottomNavigation) detail.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
                MainLooper.runUntil(() -> detail.mPlan.getListOneDay().size() > 0);
                // the detail's activity request (id 2) stores the currency rates the cost screen
                // converts with: its answer must not come after the expenses'
                MainLooper.runUntil(() -> !detail.isHttpTaskRunning(2));
                return detail;
            }
        }
        throw new AssertionError("the demo user has no plan " + planName);
    }

    public static RecyclerView grid(PlanDetailActivity detail) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ToolBoxFragment) {
                return laidOut(recycler(fragment.getView()));
            }
        }
        throw new AssertionError("no toolbox tab");
    }

    /** Taps a tile and answers the screen it starts. */
    public static Intent tap(PlanDetailActivity detail, int tile) {
        RecyclerView grid = grid(detail);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(tile).itemView.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the tile opens a screen", next);
        return next;
    }

    /** Starts the screen of an intent as the system would, with the activity that asked for it. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lays a list out on a tall screen, so that each of its rows has a view. */
    public static <T extends View> T laidOut(T view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
        return view;
    }

    /** The texts a view shows, in the order of its views, each followed by '|'. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The visible text view under root that shows text exactly. */
    public static android.widget.TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps (or long-presses) the nearest view that takes it around the text shown. */
    public static void tap(View root, String text, boolean longPress) {
        View view = withText(root, text);
        assertNotNull("shows " + text, view);
        while (longPress ? !view.isLongClickable() : !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (longPress) {
            view.performLongClick();
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the navigation button of a screen's toolbar (back, or save where the screen sets it). */
    public static void navigate(Activity screen) {
        ViewGroup toolbar = screen.findViewById(R.id.toolbar_actionbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** What the stand-in server answers on a path (with the logged-in user's token), as text. */
    public static String server(String pathAndQuery) {
        String url = System.getProperty("planner.server") + "/" + pathAndQuery
                + (pathAndQuery.contains("?") ? "&" : "?") + "oauth_token="
                + com.torbelio.android.plan.QyerApplication.getUserManager().getUserToken();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Confirms the app's confirm dialog that shows last. */
    public static void confirm() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static RecyclerView recycler(View view) {
        return find(view, RecyclerView.class);
    }

    /** The first view of a kind under view (itself included). */
    public static <T extends View> T find(View view, Class<T> kind) {
        if (kind.isInstance(view)) {
            return kind.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
