/*
 * Exercises the screen for adding a place or a hotel by hand, opened from one day of a plan. The
 * place test sends an unfound name to CustomActivity and sets its position on the map screen by
 * searching a nearby place and tapping beside it. It hands the map's result back and checks the
 * saved event's name, custom flag and coordinates. The hotel tests pick dates from dialogs and
 * check which plan days receive the hotel. They also check that a hotel added by hand is listed
 * again until deleted, and that a check-out on the check-in day is refused.
 */
package com.torbelio.android.plan.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.CustomLatLngActivity;
import com.torbelio.android.plan.activity.main.OneDayActivity;
import com.torbelio.android.plan.bean.EventInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A place the search does not know, added by hand where the user puts it on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class CustomPlaceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void leave() {
        DayScreens.closeAll();
    }

    @Test
    public void addsAPlaceWhereItWasPutOnTheMap() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9001"), 0);
        // The search found nothing for the words the user typed and offers to add them by hand.
        CustomActivity.startCustomActivityForResult4Poi(day, "Kappabashi kitchen street", "9001", 0);
        CustomActivity custom = DayScreens.next(day, CustomActivity.class);
        custom.findViewById(R.id.tvCustomLatLng).performClick();
        // The map request is peeked before the map screen is taken, so that its exact intent can
        // be answered by hand with receiveResult below.
        Intent mapRequest = shadowOf(custom).peekNextStartedActivityForResult().intent;
        CustomLatLngActivity map = DayScreens.next(custom, CustomLatLngActivity.class);

        // Searching the day's city for a place near it, then picking it.
        AutoCompleteTextView search = map.findViewById(R.id.atv);
        search.setText("浅草寺");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the suggestion list holds exactly one entry, then clicks position 0 through
        // the listener directly, passing null views.
        MainLooper.runUntil(() -> search.getAdapter() != null && search.getAdapter().getCount() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // A tap beside the temple: the reverse geocode names the address.
        MapView mapView = map.findViewById(R.id.mapView);
        // The toolbar subtitle is filled only after the reverse geocode answers, so it is polled
        // until it is non-empty.
        mapView.getMap().performMapClick(new LatLng(35.7140, 139.7960));
        Toolbar bar = DayScreens.find(map.getWindow().getDecorView(), Toolbar.class);
        MainLooper.runUntil(() -> bar.getSubtitle() != null && bar.getSubtitle().length() > 0);
        assertEquals("2-3-1 Asakusa, Taito, 东京, 日本", bar.getSubtitle().toString());

        shadowOf(map).clickMenuItem(R.id.save);
        // Delivers the map screen's result intent as the answer to the peeked request, so the
        // custom screen receives the chosen coordinates.
        shadowOf(custom).receiveResult(mapRequest, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        custom.findViewById(R.id.btAddBottom).performClick();
        MainLooper.runUntil(custom::isFinishing);

        EventInfo added = last(DayScreens.day("9001", 0).getEventInfoList());
        assertEquals("Kappabashi kitchen street", added.getCn_name());
        assertTrue(added.isCustomPoi());
        // Coordinates are compared within 0.0001, so the tap at 35.7140, 139.7960 must come back
        // as 35.714, 139.796.
        assertEquals(35.714, added.getLat(), 0.0001);
        assertEquals(139.796, added.getLng(), 0.0001);
        // The open day screen updates after the save, so what DayScreens.shown returns for 3004 is
        // polled until it holds the new name.
        MainLooper.runUntil(() -> DayScreens.shown(day, "3004").contains("Kappabashi kitchen street"));
    }

    @Test
    public void aHotelAddedByHandIsOfferedAgainUntilItIsDeleted() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9001"), 1);
        CustomActivity.startCustomActivityForResult4Hotel(day, "Hostel Kappa", "9001", "8", 0);
        CustomActivity custom = DayScreens.next(day, CustomActivity.class);
        custom.findViewById(R.id.llOutHotelDate).performClick();
        // Picks entry 3 of the check-out dialog for a form opened from day index 1; the hotel is
        // then expected on day index 2.
        DayScreens.pickInDialog(3);
        custom.findViewById(R.id.btAddBottom).performClick();
        MainLooper.runUntil(custom::isFinishing);
        assertTrue(DayScreens.names(DayScreens.day("9001", 2)).contains("Hostel Kappa"));

        day.findViewById(R.id.fabHotel).performClick();
        AddHotelNewFragmentActivity hotels = DayScreens.next(day, AddHotelNewFragmentActivity.class);
        ListView list = DayScreens.find(hotels.findViewById(R.id.vpAddHotel), ListView.class);
        TextView own = list.findViewById(R.id.tvUserHotelName);
        // own is checked for null before its visibility and text are read, because the lookup can
        // find no row.
        MainLooper.runUntil(() -> own != null && own.isShown() && "Hostel Kappa".equals(own.getText().toString()));
        list.findViewById(R.id.tvUserHotelDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.runUntil(() -> !list.findViewById(R.id.llUserHotels).isShown());
    }

    @Test
    public void aCheckOutLeftOnTheLastDayKeepsEveryNightBeforeIt() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9003"), 2);
        CustomActivity.startCustomActivityForResult4Hotel(day, "Hostel Abbesses", "9003", "1", 0);
        CustomActivity custom = DayScreens.next(day, CustomActivity.class);
        // On the last of 3 days the check-out reads the 3rd; check-in on the 1st: the nights of the 1st and 2nd.
        custom.findViewById(R.id.llInHotelDate).performClick();
        DayScreens.pickInDialog(0);
        custom.findViewById(R.id.btAddBottom).performClick();
        MainLooper.runUntil(custom::isFinishing);
        // With check-out on day index 2, the hotel must appear on indices 0 and 1 and not on 2,
        // since the check-out day gets no night.
        assertTrue(DayScreens.names(DayScreens.day("9003", 0)).contains("Hostel Abbesses"));
        assertTrue(DayScreens.names(DayScreens.day("9003", 1)).contains("Hostel Abbesses"));
        assertTrue(!DayScreens.names(DayScreens.day("9003", 2)).contains("Hostel Abbesses"));
    }

    @Test
    public void aCheckOutOnTheCheckInDayIsRefused() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9001"), 1);
        CustomActivity.startCustomActivityForResult4Hotel(day, "Hostel Kappa", "9001", "8", 0);
        CustomActivity custom = DayScreens.next(day, CustomActivity.class);
        custom.findViewById(R.id.llOutHotelDate).performClick();
        // Entry 1 of the check-out dialog falls on the check-in day of a form opened from day
        // index 1, which the add must reject.
        DayScreens.pickInDialog(1);
        custom.findViewById(R.id.btAddBottom).performClick();
        // The refusal shows only the date-error string and keeps the form open.
        assertEquals(custom.getString(R.string.tips_add_hotel_date_error), DayScreens.lastToast());
        assertTrue(!custom.isFinishing());
    }

    /**
     * Copies the list before indexing it; an empty list throws IndexOutOfBoundsException at
     * get(-1).
     */
    private static EventInfo last(List<EventInfo> events) {
        return new ArrayList<>(events).get(events.size() - 1);
    }
}
