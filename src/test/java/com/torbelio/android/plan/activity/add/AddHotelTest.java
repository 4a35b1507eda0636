/*
 * Covers AddHotelNewFragmentActivity and the screens it leads to, against the server StandInServer
 * starts once for the class: the list with live prices, the area filter, the map, and the budget
 * recommendations. Adding a hotel goes from a tapped row to HotelDetailActivity and then to
 * AddHotelChoseDateActivity, whose check-in and check-out pickers decide which days receive the
 * hotel. Each add is checked against fresh plan requests through DayScreens.day and, in the first
 * test, against what the day screen lists. The helpers at the end read HotelDetail items from a
 * ListView's adapter, skipping items of other types.
 */
package com.torbelio.android.plan.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.torbelio.android.plan.activity.common.HotelDetailActivity;
import com.torbelio.android.plan.activity.main.OneDayActivity;
import com.torbelio.android.plan.bean.HotelDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hotels of the day's city with live prices, added for the nights the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AddHotelTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void leave() {
        DayScreens.closeAll();
    }

    @Test
    public void addsAHotelOfTheListForTheNightsItSpans() {
        DemoUser.logIn();
        // Opens day index 1, the 2nd day, so check-in defaults to that day.
        OneDayActivity day = DayScreens.open(DayScreens.plan("9001"), 1);
        day.findViewById(R.id.fabHotel).performClick();
        AddHotelNewFragmentActivity add = DayScreens.next(day, AddHotelNewFragmentActivity.class);
        ListView hotels = DayScreens.find(add.findViewById(R.id.vpAddHotel), ListView.class);
        // hotels skips items that are not HotelDetail, so the count is of hotels only.
        MainLooper.runUntil(() -> hotels(hotels).size() == 2);
        // Live prices of the hotel module replace the list's: the lowest supplier for one night.
        MainLooper.runUntil(() -> hotels(hotels).get(0).getPrice() == 12000 && hotels(hotels).get(1).getPrice() == 14000);
        // The order of the list is checked as well as its contents.
        assertEquals(List.of("东京浅草里士满酒店", "东京新宿华盛顿酒店"), names(hotels(hotels)));

        // The row is tapped on its root view, which opens the hotel's detail.
        DayScreens.tapRow(hotels, "东京新宿华盛顿酒店", R.id.llRoot);
        HotelDetailActivity detail = DayScreens.next(add, HotelDetailActivity.class);
        detail.findViewById(R.id.fabAdd).performClick();
        AddHotelChoseDateActivity dates = DayScreens.next(detail, AddHotelChoseDateActivity.class);
        // Check-in on this day (the 2nd), check-out on the 4th: the nights of the 2nd and 3rd.
        dates.findViewById(R.id.llOutHotelDate).performClick();
        // Dialog positions count from 0: position 3 is the 4th day, which the assertion below
        // reads as "4".
        DayScreens.pickInDialog(3);
        assertEquals(dates.getString(R.string.txt_day, "4"), ((TextView) dates.findViewById(R.id.tvOutDate)).getText().toString());
        dates.findViewById(R.id.btAddBottom).performClick();
        // isFinishing turns true when the screen closes itself after the add request.
        MainLooper.runUntil(dates::isFinishing);

        assertTrue(DayScreens.names(DayScreens.day("9001", 1)).contains("东京新宿华盛顿酒店"));
        assertTrue(DayScreens.names(DayScreens.day("9001", 2)).contains("东京新宿华盛顿酒店"));
        // Day index 3 is the check-out day and gets no night, so the hotel must not appear there.
        assertTrue(!DayScreens.names(DayScreens.day("9001", 3)).contains("东京新宿华盛顿酒店"));
        // shown filters the list by day id because the one-day screen's list can hold events of
        // several days; the wait passes once the day with id 3008 lists the hotel.
        MainLooper.runUntil(() -> DayScreens.shown(day, "3008").contains("东京新宿华盛顿酒店"));
    }

    @Test
    public void aCheckOutLeftOnTheLastDayKeepsEveryNightBeforeIt() {
        DemoUser.logIn();
        // Day index 2 is the last of the plan's three days.
        OneDayActivity day = DayScreens.open(DayScreens.plan("9003"), 2);
        HotelDetail hotel = new HotelDetail();
        hotel.setId("2082");
        hotel.setCn_name("巴黎蒙马特精品酒店");
        hotel.setEn_name("Montmartre Boutique Hotel");
        // Starts the detail screen directly with a hotel built by hand, under request code 999,
        // instead of going through the hotel list.
        HotelDetailActivity.startAddHotelActivityFromAdd(day, "9003", hotel, 999);
        HotelDetailActivity detail = DayScreens.next(day, HotelDetailActivity.class);
        detail.findViewById(R.id.fabAdd).performClick();
        AddHotelChoseDateActivity dates = DayScreens.next(detail, AddHotelChoseDateActivity.class);
        // On the last of 3 days the check-out reads the 3rd; check-in on the 1st: the nights of the 1st and 2nd.
        dates.findViewById(R.id.llInHotelDate).performClick();
        // Position 0 moves check-in to the 1st day; check-out stays on the 3rd, giving two nights.
        DayScreens.pickInDialog(0);
        assertEquals(dates.getString(R.string.txt_day, "3"), ((TextView) dates.findViewById(R.id.tvOutDate)).getText().toString());
        dates.findViewById(R.id.btAddBottom).performClick();
        MainLooper.runUntil(dates::isFinishing);

        assertTrue(DayScreens.names(DayScreens.day("9003", 0)).contains("巴黎蒙马特精品酒店"));
        assertTrue(DayScreens.names(DayScreens.day("9003", 1)).contains("巴黎蒙马特精品酒店"));
        // The 3rd day, where check-out falls, must not hold the hotel.
        assertTrue(!DayScreens.names(DayScreens.day("9003", 2)).contains("巴黎蒙马特精品酒店"));
    }

    @Test
    public void theFilterNarrowsTheListToAnAreaOfTheCityUntilCleared() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9001"), 1);
        day.findViewById(R.id.fabHotel).performClick();
        AddHotelNewFragmentActivity add = DayScreens.next(day, AddHotelNewFragmentActivity.class);
        ListView hotels = DayScreens.find(add.findViewById(R.id.vpAddHotel), ListView.class);
        MainLooper.runUntil(() -> hotels(hotels).size() == 2);

        add.findViewById(R.id.fabFilter).performClick();
        ListView areas = add.findViewById(R.id.lvFilters);
        MainLooper.runUntil(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 3); // the filters and two areas
        // The tap goes to the row's name view, which selects that area.
        DayScreens.tapRow(areas, "浅草", R.id.tvName);
        add.findViewById(R.id.tvSubmit).performClick();
        // Only one of the two Tokyo hotels lies in the chosen area.
        MainLooper.runUntil(() -> hotels(hotels).size() == 1);
        assertEquals("东京浅草里士满酒店", hotels(hotels).get(0).getName());

        // Cleared, the filter asks for every price again: both Tokyo hotels cost over 3000.
        add.findViewById(R.id.fabFilter).performClick();
        add.findViewById(R.id.tvClear).performClick();
        add.findViewById(R.id.tvSubmit).performClick();
        // After clearing, both hotels return in their first order.
        MainLooper.runUntil(() -> hotels(hotels).size() == 2);
        assertEquals(List.of("东京浅草里士满酒店", "东京新宿华盛顿酒店"), names(hotels(hotels)));
    }

    @Test
    public void aCheckOutBeforeTheCheckInIsRefused() {
        DemoUser.logIn();
        // Day index 3, the 4th day, is where check-in falls.
        OneDayActivity day = DayScreens.open(DayScreens.plan("9001"), 3);
        day.findViewById(R.id.fabHotel).performClick();
        AddHotelNewFragmentActivity add = DayScreens.next(day, AddHotelNewFragmentActivity.class);
        ListView hotels = DayScreens.find(add.findViewById(R.id.vpAddHotel), ListView.class);
        // No wait for the list here: tapRow keeps scrolling under runUntil until a row shows the
        // name, or times out.
        DayScreens.tapRow(hotels, "京都站前三井花园酒店", R.id.llRoot);
        HotelDetailActivity detail = DayScreens.next(add, HotelDetailActivity.class);
        detail.findViewById(R.id.fabAdd).performClick();
        AddHotelChoseDateActivity dates = DayScreens.next(detail, AddHotelChoseDateActivity.class);
        dates.findViewById(R.id.llOutHotelDate).performClick();
        // Position 1 is the 2nd day, earlier than check-in on the 4th.
        DayScreens.pickInDialog(1);
        dates.findViewById(R.id.btAddBottom).performClick();
        assertEquals(dates.getString(R.string.tips_add_hotel_date_error), DayScreens.lastToast());
        // The screen stays open after the refusal, so no add was made.
        assertTrue(!dates.isFinishing());
    }

    @Test
    public void recommendsHotelsOfABudgetNearTheDaysPlaces() {
        AddHotelRecommendActivity recommend = openRecommend();
        recommend.findViewById(R.id.llHigh).performClick();
        ViewPager pages = recommend.findViewById(R.id.vpHotelRec);
        // Once the budget is chosen, the pager is expected to hold one recommended hotel.
        MainLooper.runUntil(() -> pages.getAdapter().getCount() == 1);
        // Lets the pager lay out its pages so their texts exist when read.
        DayScreens.frame();
        List<String> texts = new ArrayList<>();
        DayScreens.texts(pages, texts);
        // The texts gathered are the failure message, so a failure shows what the page held.
        assertTrue(texts.toString(), texts.contains("北京王府井希尔顿酒店"));
    }

    @Test
    public void aBudgetWithoutHotelsSaysThereAreNone() {
        AddHotelRecommendActivity recommend = openRecommend();
        recommend.findViewById(R.id.llEco).performClick(); // Beijing has no hotel of two stars or less
        View none = recommend.findViewById(R.id.llNoResult);
        MainLooper.runUntil(() -> none.getVisibility() == View.VISIBLE);
        List<String> texts = new ArrayList<>();
        DayScreens.texts(none, texts);
        // texts collects only visible, non-empty TextViews, so the empty-result view must show
        // exactly one: the no-hotel tip.
        assertEquals(Arrays.asList(recommend.getString(R.string.tips_no_hotel_data)), texts);
    }

    /**
     * Shared start of the two recommendation tests: day index 0 of plan 9002, whose list holds the
     * header row that opens the recommendations.
     */
    private static AddHotelRecommendActivity openRecommend() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9002"), 0);
        day.findViewById(R.id.fabHotel).performClick();
        AddHotelNewFragmentActivity add = DayScreens.next(day, AddHotelNewFragmentActivity.class);
        ListView hotels = DayScreens.find(add.findViewById(R.id.vpAddHotel), ListView.class);
        MainLooper.runUntil(() -> hotels(hotels).size() == 2);
        // The header is found among the list's own views and is clicked only after the hotels have
        // loaded.
        hotels.findViewById(R.id.rlHeaderRec).performClick();
        return DayScreens.next(add, AddHotelRecommendActivity.class);
    }

    @Test
    public void theMapShowsTheHotelsWhereItWasMoved() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9001"), 0);
        day.findViewById(R.id.fabHotel).performClick();
        AddHotelNewFragmentActivity add = DayScreens.next(day, AddHotelNewFragmentActivity.class);
        ListView hotels = DayScreens.find(add.findViewById(R.id.vpAddHotel), ListView.class);
        MainLooper.runUntil(() -> hotels(hotels).size() == 2);
        shadowOf(add).clickMenuItem(R.id.openMap);
        AddHotelMapActivity map = DayScreens.next(add, AddHotelMapActivity.class);
        ViewPager pages = map.findViewById(R.id.viewPager);
        // Checked without waiting: the pager already holds one page for each of the two hotels
        // once the map screen is set up.
        assertEquals(2, pages.getAdapter().getCount());
        MapView mapView = map.findViewById(R.id.mapView);
        // Waits until the map has opened its info windows, before it is moved.
        MainLooper.runUntil(() -> !mapView.getMap().getAllInfoWindows().isEmpty());
        // Dragged to Asakusa: only the hotel there is in view.
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                .include(Arrays.asList(new LatLng(35.70, 139.78), new LatLng(35.72, 139.81))).build()));
        // Runs what the map posted on its status change, before the search is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.tvSearch).performClick();
        // The search then leaves only the hotel inside the new bounds.
        MainLooper.runUntil(() -> pages.getAdapter().getCount() == 1);
        DayScreens.frame();
        List<String> texts = new ArrayList<>();
        DayScreens.texts(pages, texts);
        assertTrue(texts.toString(), texts.contains("东京浅草里士满酒店"));
    }

    /**
     * A null adapter gives an empty list instead of failing, which lets the waits above poll
     * before the adapter is set.
     */
    private static List<HotelDetail> hotels(ListView list) {
        List<HotelDetail> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof HotelDetail) {
                out.add((HotelDetail) list.getAdapter().getItem(i));
            }
        }
        return out;
    }

    /**
     * Keeps the order of the given hotels, so the lists can be compared in order.
     */
    private static List<String> names(List<HotelDetail> hotels) {
        List<String> out = new ArrayList<>();
        for (HotelDetail h : hotels) {
            out.add(h.getName());
        }
        return out;
    }
}
