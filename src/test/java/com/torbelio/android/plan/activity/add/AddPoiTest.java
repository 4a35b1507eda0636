/*
 * Exercises AddPoiNewFragmentActivity, reached through the place button of a OneDayActivity. The
 * tests filter and order its place list, and toggle places on and off the day by tapping their
 * photo. They check that distance order without a location leaves the list as it was. They also
 * move the map in AddPoiMapActivity and search the area shown. Each test first waits on the list
 * through names, which reads only PoiDetail rows. tapOrder runs an item of the filter view's
 * private orderMenu field through reflection.
 */
package com.torbelio.android.plan.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.OneDayActivity;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.view.AddPoiFilterView;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Places of the day's cities by category and order, added to and taken off the day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AddPoiTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void leave() {
        DayScreens.closeAll();
    }

    @Test
    public void filtersThePlacesAndTogglesThemOnTheDay() throws Exception {
        DemoUser.logIn();
        // Day index 1 of plan 9002; its place list is expected to hold four places before any
        // filter.
        OneDayActivity day = DayScreens.open(DayScreens.plan("9002"), 1);
        day.findViewById(R.id.fabPoi).performClick();
        AddPoiNewFragmentActivity add = DayScreens.next(day, AddPoiNewFragmentActivity.class);
        ViewPager pages = add.findViewById(R.id.viewPager);
        ListView places = DayScreens.find(pages, ListView.class);
        MainLooper.runUntil(() -> names(places).size() == 4);

        // The filter: no food, best graded first.
        add.findViewById(R.id.fabFilter).performClick();
        // The food category is tapped to leave it out, and the order is then picked from the menu
        // behind llOrder. Nothing changes until tvSubmit is tapped.
        add.findViewById(R.id.tvCateFood).performClick();
        add.findViewById(R.id.llOrder).performClick();
        tapOrder(add.findViewById(R.id.llFilterView), R.id.order_by_star);
        add.findViewById(R.id.tvSubmit).performClick();
        // Three of the four places remain once food is dropped, in the order asserted next.
        MainLooper.runUntil(() -> names(places).size() == 3);
        assertEquals(List.of("慕田峪长城", "故宫", "天坛"), names(places));

        // The photo adds a place the day lacks and takes off one it holds.
        DayScreens.tapRow(places, "故宫", R.id.ivPhoto);
        MainLooper.runUntil(() -> DayScreens.names(DayScreens.day("9002", 1)).contains("故宫"));
        DayScreens.tapRow(places, "天坛", R.id.ivPhoto);
        MainLooper.runUntil(() -> !DayScreens.names(DayScreens.day("9002", 1)).contains("天坛"));
        // The stored day must end with exactly these two, in this order. The open day screen is
        // then expected to show the same two under 3025.
        assertEquals(List.of("慕田峪长城", "故宫"), DayScreens.names(DayScreens.day("9002", 1)));
        MainLooper.runUntil(() -> DayScreens.shown(day, "3025").equals(List.of("慕田峪长城", "故宫")));
    }

    @Test
    public void distanceOrderWithoutALocationKeepsTheListAndSaysSo() throws Exception {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9002"), 1);
        day.findViewById(R.id.fabPoi).performClick();
        AddPoiNewFragmentActivity add = DayScreens.next(day, AddPoiNewFragmentActivity.class);
        ListView places = DayScreens.find(add.findViewById(R.id.viewPager), ListView.class);
        MainLooper.runUntil(() -> names(places).size() == 4);
        // Snapshot taken before ordering, so the later check proves the list was left unchanged.
        List<String> before = names(places);

        add.findViewById(R.id.llOrder).performClick();
        tapOrder(add.findViewById(R.id.llFilterView), R.id.order_by_distance);
        add.findViewById(R.id.tvSubmit).performClick();
        // The toast is checked straight after submit; the list is compared only after
        // DayScreens.frame has drawn a frame.
        assertEquals(add.getString(R.string.tips_no_gps), DayScreens.lastToast());
        DayScreens.frame();
        assertEquals(before, names(places));
    }

    @Test
    public void theMapShowsThePlacesWhereItWasMoved() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9001"), 0);
        day.findViewById(R.id.fabPoi).performClick();
        AddPoiNewFragmentActivity add = DayScreens.next(day, AddPoiNewFragmentActivity.class);
        ListView places = DayScreens.find(add.findViewById(R.id.viewPager), ListView.class);
        MainLooper.runUntil(() -> names(places).size() == 4);

        shadowOf(add).clickMenuItem(R.id.openMap);
        AddPoiMapActivity map = DayScreens.next(add, AddPoiMapActivity.class);
        ViewPager pages = map.findViewById(R.id.viewPager);
        // The map screen's pager has one page per listed place, four here.
        assertEquals(4, pages.getAdapter().getCount());
        MapView mapView = map.findViewById(R.id.mapView);
        // The map must hold at least one overlay before it is moved.
        MainLooper.runUntil(() -> !mapView.getMap().getOverlays().isEmpty());
        // Dragged to Asakusa: only the temple is in view.
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                .include(Arrays.asList(new LatLng(35.70, 139.78), new LatLng(35.72, 139.81))).build()));
        // Idling the main looper lets the map status change settle before tvSearch is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.tvSearch).performClick();
        // Searching the moved area must narrow the pager to a single page, and its texts must
        // include 浅草寺.
        MainLooper.runUntil(() -> pages.getAdapter().getCount() == 1);
        DayScreens.frame();
        List<String> texts = new ArrayList<>();
        DayScreens.texts(pages, texts);
        assertTrue(texts.toString(), texts.contains("浅草寺"));
    }

    /** Taps an item of the order menu the filter shows. */
    private static void tapOrder(AddPoiFilterView filter, int item) throws ReflectiveOperationException {
        // performIdentifierAction returns true only when an item with that id was found and run,
        // so a missing item fails the assertion.
        Field menu = AddPoiFilterView.class.getDeclaredField("orderMenu");
        menu.setAccessible(true);
        assertTrue(((PopupMenu) menu.get(filter)).getMenu().performIdentifierAction(item, 0));
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // A list with no adapter yet gives an empty result, so the waits can poll it from the
        // start; rows that are not PoiDetail are skipped.
        if (list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof PoiDetail) {
                    names.add(((PoiDetail) item).getCn_name());
                }
            }
        }
        return names;
    }
}
