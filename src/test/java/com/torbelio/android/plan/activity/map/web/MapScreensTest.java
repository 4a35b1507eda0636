/*
 * Opens a plan's maps from the screens that start them and reads each Baidu map's markers as a
 * string of latitudes, one per Marker overlay in overlay order. The first test checks, in turn,
 * the plan map opened from the detail menu, one of its day tabs, the day map from a day screen's
 * menu, and a place's map started from that day screen. The second test checks that a day without
 * places shows the no-location toast and starts nothing. The helpers find the wanted intent among
 * those started, find the MapView inside a window, and list the latitudes.
 */
package com.torbelio.android.plan.activity.map.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.OneDayActivity;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.activity.main.PlanScreens;
import com.torbelio.android.plan.bean.EventInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The maps of a plan, of a day and of a place, with a marker for each place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class MapScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void planMapShowsItsCitiesThenADaysPlacesAndDayAndPlaceMapsShowTheirs() {
        PlanDetailActivity detail = PlanScreens.detail("东京京都5日", 5);
        shadowOf(detail).clickMenuItem(R.id.toMap);
        // The menu tap can start other screens before the plan map; started skips past them.
        Intent planMapIntent = started(detail, MapPlanPreviewWebActivity.class);
        MapPlanPreviewWebActivity planMap = Robolectric.buildActivity(MapPlanPreviewWebActivity.class, planMapIntent).setup().get();
        BaiduMap map = mapOf(planMap.getWindow().getDecorView());
        // Markers appear only after the server answers, so the test waits for at least one before
        // comparing the whole string.
        MainLooper.runUntil(() -> markers(map).length() > 0);
        // Six markers. The string follows overlay order, so the order in which the map adds
        // markers is part of what is checked.
        assertEquals("35.6762 35.6762 35.6762 35.0116 35.0116 35.0116 ", markers(map));
        // the third day's tab: its places from the server
        RecyclerView tabs = planMap.findViewById(R.id.recyclerview);
        // Lays out the tab list so a view holder exists at position 3.
        PlanScreens.layOut(tabs);
        tabs.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rlItem).performClick();
        // Only the start of the string is compared, so the wait ends once the first two markers
        // match.
        MainLooper.runUntil(() -> markers(map).startsWith("35.6762 34.9949"));

        OneDayActivity day = PlanScreens.day(detail, 0);
        // The day's events load asynchronously; the test waits for all three before opening the
        // day map.
        MainLooper.runUntil(() -> PlanScreens.events(day, 0).size() == 3);
        shadowOf(day).clickMenuItem(R.id.openMap);
        // No wait here: the menu tap starts the day map directly.
        Intent dayMapIntent = shadowOf(day).getNextStartedActivity();
        MapOneDayWebActivity dayMap = Robolectric.buildActivity(MapOneDayWebActivity.class, dayMapIntent).setup().get();
        BaiduMap dayMarkers = mapOf(dayMap.getWindow().getDecorView());
        MainLooper.runUntil(() -> markers(dayMarkers).length() > 0);
        assertEquals("35.7148 35.6654 35.7118 ", markers(dayMarkers));

        // a place's map, as its detail screen opens it
        EventInfo sensoji = PlanScreens.events(day, 0).get(0);
        // Started as the place's detail screen would start it, with null for the last two
        // arguments. The intent is then taken from the day screen's started list.
        MapEventWebActivity.starActivity4Poi(day, "9001", sensoji.toPlanPoi().getPoiDetail(), null, null);
        MapEventWebActivity placeMap = Robolectric.buildActivity(MapEventWebActivity.class, shadowOf(day).getNextStartedActivity()).setup().get();
        BaiduMap placeMarkers = mapOf(placeMap.getWindow().getDecorView());
        MainLooper.runUntil(() -> markers(placeMarkers).length() > 0);
        // One marker, for the place alone.
        assertEquals("35.7148 ", markers(placeMarkers));
        // Closes the day screen that PlanScreens.day opened.
        PlanScreens.closeDay();
    }

    @Test
    public void aDayWithoutPlacesHasNoMap() {
        OneDayActivity day = PlanScreens.day(PlanScreens.detail("东京京都5日", 5), 4);
        // Waits until the page's HTTP task with this id is done, so the menu tap sees the day's
        // loaded, empty place list.
        MainLooper.runUntil(() -> !PlanScreens.page(day, 4).isHttpTaskRunning(546));
        shadowOf(day).clickMenuItem(R.id.openMap);
        assertTrue(ShadowToast.showedToast(day.getString(R.string.tips_no_latlng)));
        // null means no activity was started.
        assertEquals(null, shadowOf(day).getNextStartedActivity());
        PlanScreens.closeDay();
    }

    /** The intent of the given screen among those the activity started (a screen the plan's answers open first is passed over). */
    private static Intent started(android.app.Activity from, Class<?> screen) {
        // Each getNextStartedActivity call consumes one intent. Skipped intents, including ones
        // without a component, are gone afterwards.
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !screen.getName().equals(intent.getComponent().getClassName())));
        // The loop also ends when the queue is empty, so a null here means the wanted screen was
        // never started.
        assertTrue(screen.getSimpleName() + " started", intent != null);
        return intent;
    }

    /**
     * Searches depth-first in child order and returns the first MapView's map, or null if the tree
     * has none.
     */
    private static BaiduMap mapOf(android.view.View view) {
        if (view instanceof MapView) {
            return ((MapView) view).getMap();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                BaiduMap found = mapOf(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only Marker overlays count; other overlays are skipped. For example, markers at 35.7148 and
     * 35.6654 give "35.7148 35.6654 ", with a trailing space.
     */
    private static String markers(BaiduMap map) {
        StringBuilder out = new StringBuilder();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                out.append(((Marker) overlay).getPosition().latitude).append(' ');
            }
        }
        return out.toString();
    }
}
