/*
 * Walks through the app's start as a user meets it. Each activity is built by hand from the intent
 * its predecessor started, since Robolectric only records started activities. The first test
 * declines the contract into basic browse mode, agrees from there, passes through the four-page
 * guide, logs a demo user in, and checks the plan library and hotel tabs against data fetched
 * again from the server by serverData. The second test covers a later start that the user leaves
 * and returns to during the splash wait. The helpers find RecyclerViews in view trees and press
 * dialog buttons, idling the main looper after each press.
 */
package com.torbelio.android.plan.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.hotel.activity.channel.MainHotelRvFragment;
import com.torbelio.android.hotel.adapter.channel.MainBookHotelRvAdapter;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.channel.HotelChannelPostList;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.DiscoverFragment;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.main.MineFragment;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanLibrary;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The program's start: contract dialog, first-run guide, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void firstRunGoesFromContractThroughBasicModeAndGuideToMainWithItsTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getLatestDialog returns the dialog shown most recently in this run, so this must be the
        // one SplashActivity showed during setup.
        android.app.Dialog contract = ShadowDialog.getLatestDialog();
        assertNotNull("the contract dialog shows", contract);
        assertTrue(contract.isShowing());

        // Declined: basic browse mode with the bundled plans; tapping a plan asks again.
        click(contract, DialogInterface.BUTTON_NEGATIVE);
        // Declining starts TempBrowseActivity, which Robolectric only records. The test builds it
        // from that same intent so that it sees the same extras.
        Intent browseIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(TempBrowseActivity.class.getName(), browseIntent.getComponent().getClassName());
        TempBrowseActivity browse = Robolectric.buildActivity(TempBrowseActivity.class, browseIntent).setup().get();
        RecyclerView bundled = firstRecycler(browse.findViewById(R.id.recyclerview));
        RecyclerArrayAdapter<?> bundledPlans = (RecyclerArrayAdapter<?>) bundled.getAdapter();
        // getCount counts data rows only, so the three rows are the bundled plans and any header
        // rows are left out.
        assertEquals(3, bundledPlans.getCount());
        // Adapter positions include headers, so the first plan is at getHeaderCount(), not at 0.
        bundled.findViewHolderForAdapterPosition(bundledPlans.getHeaderCount()).itemView.performClick();
        // Tapping a plan shows the contract again; agreeing this time finishes the browse screen.
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(browse.isFinishing());
        // Results are not passed between hand-built activities, so the browse screen's result,
        // RESULT_CANCELED with no data, is delivered to the splash here. The guide intent is read
        // only after this delivery.
        shadowOf(splash).receiveResult(browseIntent, android.app.Activity.RESULT_CANCELED, null);

        // Agreed, first run: the guide.
        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideFragmentActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideFragmentActivity guide = Robolectric.buildActivity(GuideFragmentActivity.class, guideIntent).setup().get();
        androidx.viewpager.widget.ViewPager pages = guide.findViewById(R.id.viewPagerGuide);
        assertEquals(4, pages.getAdapter().getCount());
        // The start button is on the last of the four pages, index 3. Jumping there without smooth
        // scrolling and then idling lets that page's view exist before it is clicked.
        pages.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.tvGuide4StartText).performClick();
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        // The user is logged in before MainActivity is built, so the tabs created during setup
        // load as this user.
        DemoUser.logIn();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertNotNull(main.findViewById(R.id.drawer));
        assertNotNull(main.findViewById(R.id.toolbar));
        assertEquals(View.VISIBLE, main.findViewById(R.id.floatingActionButton).getVisibility());

        RecyclerView myPlans = recyclerOf(main, MineFragment.class);
        // The user's plans load asynchronously. runUntil keeps the looper running until the
        // adapter is set and holds three plans.
        MainLooper.runUntil(() -> myPlans.getAdapter() != null && ((RecyclerArrayAdapter<?>) myPlans.getAdapter()).getCount() == 3);
        RecyclerArrayAdapter<?> plans = (RecyclerArrayAdapter<?>) myPlans.getAdapter();
        // Prints the tab titles and plan names to the test log only; nothing is asserted on them.
        StringBuilder shown = new StringBuilder("MainActivity tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.append(" [").append(tabs.getTabAt(i).getText()).append(']');
        }
        shown.append("\nMy plans:");
        for (int i = 0; i < plans.getCount(); i++) {
            shown.append(" [").append(((Plan) plans.getItem(i)).getPlanName()).append(']');
        }
        System.out.println(shown);
        // The plan library lists the server's categories, then its public plans, in the server's order.
        RecyclerView library = recyclerOf(main, DiscoverFragment.class);
        MainLooper.runUntil(() -> library.getAdapter() != null && library.getAdapter().getItemCount() > 1);
        // The expected order is rebuilt from the same endpoint: every base entry's name, then
        // every list entry's planner_name. The adapter's data must equal that list exactly, in the
        // same order.
        JsonObject served = serverData("/plan/route/library_country?page=1&pagesize=20").getAsJsonObject();
        List<String> expected = new ArrayList<>();
        for (JsonElement base : served.getAsJsonArray("base")) {
            expected.add(base.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement plan : served.getAsJsonArray("list")) {
            expected.add(plan.getAsJsonObject().get("planner_name").getAsString());
        }
        List<String> shownRows = new ArrayList<>();
        // getAllData holds both kinds of row. Any row that is not a BaseEntity is cast to
        // PlanEntity, so a third kind of row would fail with a ClassCastException.
        for (Object row : ((RecyclerArrayAdapter<?>) library.getAdapter()).getAllData()) {
            shownRows.add(row instanceof PlanLibrary.BaseEntity ? ((PlanLibrary.BaseEntity) row).getName()
                    : ((PlanLibrary.PlanEntity) row).getPlanner_name());
        }
        assertEquals(expected, shownRows);
        System.out.println("Plan library rows: " + shownRows);

        // The hotel tab shows the board's hotels and travellers' posts that the server holds.
        tabs.getTabAt(2).select();
        RecyclerView hotels = recyclerOf(main, MainHotelRvFragment.class);
        MainLooper.runUntil(() -> hotels.getAdapter() != null && hotels.getAdapter().getItemCount() > 1);
        Set<String> servedPosts = new HashSet<>();
        // count=100 asks for up to 100 posts. The titles go into a set because only membership is
        // checked later, not order or count.
        for (JsonElement post : serverData("/qyer/fugc/post/gethotelfeed?page=1&count=100").getAsJsonObject().getAsJsonArray("list")) {
            servedPosts.add(post.getAsJsonObject().get("title").getAsString());
        }
        List<String> shownPosts = new ArrayList<>();
        int boardHotels = 0;
        // Every row that is not a HotelChannelPost is counted as a board hotel.
        for (IMainHotelItem row : ((MainBookHotelRvAdapter) hotels.getAdapter()).getData()) {
            if (row instanceof HotelChannelPostList.HotelChannelPost) {
                shownPosts.add(((HotelChannelPostList.HotelChannelPost) row).getTitle());
            } else {
                boardHotels++;
            }
        }
        assertTrue("the channel shows board hotels", boardHotels > 0);
        assertTrue("the channel shows posts", !shownPosts.isEmpty());
        assertTrue("each post shown is one the server holds: " + shownPosts, servedPosts.containsAll(shownPosts));
        System.out.println("Hotel channel: " + boardHotels + " board hotels, posts " + shownPosts);
    }

    @Test
    public void laterStartLeftDuringTheWaitGoesOnToMainOnReturn() {
        // Marks that the app has been opened before, so after the contract this start leads to
        // MainActivity instead of the guide the first test meets.
        QyerApplication.getCommonPrefs().saveFirstOpenAPP();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);

        // The user leaves during the wait and comes back.
        controller.pause().stop().restart().start().resume();
        MainLooper.runUntil(splash::isFinishing);
        Intent mainIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
    }

    private static RecyclerView recyclerOf(MainActivity main, Class<? extends Fragment> tab) {
        // Only the fragments this activity's manager holds at the top level are searched. A tab
        // whose fragment is not added fails with an AssertionError that names the fragment class.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                // Returns null if the fragment's view holds no RecyclerView.
                return firstRecycler(fragment.getView());
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static JsonElement serverData(String path) {
        // The base URL comes from the planner.server system property, which must be set by this
        // point. Only the JSON's data member is returned, and an I/O failure fails the test.
        try (java.io.InputStream in = new java.net.URL(System.getProperty("planner.server") + path).openStream()) {
            return new JsonParser().parse(new java.io.InputStreamReader(in, "UTF-8")).getAsJsonObject().get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search: the view itself first, then each child in order. It returns the first
     * RecyclerView found, or null for a leaf view that is not one.
     */
    private static RecyclerView firstRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The cast means only AppCompat alert dialogs are supported. The idle runs whatever the
     * button's listener posted before the caller goes on.
     */
    private static void click(android.app.Dialog dialog, int which) {
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
