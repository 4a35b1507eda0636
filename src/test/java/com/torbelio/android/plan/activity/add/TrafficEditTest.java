/*
 * Drives the traffic editor opened from a day's traffic button, and the screens around it. Flights
 * are looked up by number, and trains by number plus two stops chosen on the station screen. Cost
 * and note are set, and the navigation tap saves. Each save is checked by reading the day back and
 * by waiting for the day screen's list. Other tests delete a saved traffic through its preview,
 * check the transfer labels of two segments, and open a read-only traffic of another plan. The
 * helpers render the first segment row, gather every text under a view, and find a day's first
 * traffic event.
 */
package com.torbelio.android.plan.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.TrafficDetail4OtherActivity;
import com.torbelio.android.plan.activity.common.TrafficPriviewActivity;
import com.torbelio.android.plan.activity.common.TrainStationActivity;
import com.torbelio.android.plan.activity.main.OneDayActivity;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A traffic of the day, found by its flight number or train stops, with cost and note; saved and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class TrafficEditTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void leave() {
        DayScreens.closeAll();
    }

    @Test
    public void aFlightLookedUpByNumberIsSavedWithItsCostAndNote() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9001"), 0);
        day.findViewById(R.id.fabTraffic).performClick();
        TrafficEditActivity traffic = DayScreens.next(day, TrafficEditActivity.class);
        // The segment list is found by type in the whole window. Each segment call below draws a
        // frame and takes the first child, which is the first segment.
        ListView segments = DayScreens.find(traffic.getWindow().getDecorView(), ListView.class);

        segment(segments).findViewById(R.id.tvTrafficNumber).performClick();
        // Confirming the number starts the lookup. The cities arrive later, so the row is polled
        // until the arrival city shows.
        DayScreens.answerEditDialog("AF274", true);
        // One flight on the plan's first day: it leaves Tokyo and lands in Paris the next morning.
        MainLooper.runUntil(() -> texts(segment(segments)).contains("巴黎"));
        assertTrue(texts(segment(segments)).contains("东京"));

        ((EditText) traffic.findViewById(R.id.etMoney)).setText("86000");
        traffic.findViewById(R.id.llNoteDiv).performClick();
        // The note request is kept so that the note screen's result can be delivered back to the
        // editor by hand.
        Intent noteRequest = shadowOf(traffic).peekNextStartedActivityForResult().intent;
        EditNoteActivity note = DayScreens.next(traffic, EditNoteActivity.class);
        ((EditText) note.findViewById(R.id.etNote)).setText("Window seat, row 32");
        // The navigation tap on the note screen sets its result, which the next line hands to the
        // editor.
        DayScreens.tapNavigation(note);
        shadowOf(traffic).receiveResult(noteRequest, Activity.RESULT_OK, shadowOf(note).getResultIntent());
        assertEquals("Window seat, row 32", ((TextView) traffic.findViewById(R.id.tvNote)).getText().toString());

        // The navigation tap on the editor saves the traffic and closes the screen.
        DayScreens.tapNavigation(traffic);
        MainLooper.runUntil(traffic::isFinishing);
        EventInfo saved = traffic(DayScreens.day("9001", 0));
        assertEquals("AF274", saved.getTrafficDetail().getTraffic_number());
        assertEquals(86000, saved.getSpend(), 0);
        assertEquals("Window seat, row 32", saved.getNote());
        // The hours are the hours of the looked-up times, so a departure in hour 22 reads back as
        // 22.
        assertEquals(22, saved.getStarthours());
        assertEquals(5, saved.getEndhours()); // it lands at 05:15
        // the day shows the segment as it was saved: it lands on the plan's second day
        assertEquals(DayScreens.day("9001", 1).getOneday_id(), saved.getTrafficDetail().getTooneday_id());
        // Landing on another day also reads back as isToday being false.
        assertFalse(saved.getTrafficDetail().isToday());
        MainLooper.runUntil(() -> DayScreens.shown(day, "3004").contains("东京 - 巴黎"));
    }

    @Test
    public void trainStopsNeedTheCitiesAndAreSavedOnTheDayOfAdding() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9001"), 1);
        day.findViewById(R.id.fabTraffic).performClick();
        TrafficEditActivity traffic = DayScreens.next(day, TrafficEditActivity.class);
        ListView segments = DayScreens.find(traffic.getWindow().getDecorView(), ListView.class);

        // Choosing mode entry 1 asks for a number, and confirming G101 opens the station screen
        // for a result.
        segment(segments).findViewById(R.id.tvTrafficMode).performClick();
        DayScreens.pickInDialog(1);
        DayScreens.answerEditDialog("G101", true);
        Intent stationsRequest = shadowOf(traffic).peekNextStartedActivityForResult().intent;
        TrainStationActivity stations = DayScreens.next(traffic, TrainStationActivity.class);
        RecyclerView stops = stations.findViewById(R.id.recyview);
        MainLooper.runUntil(() -> stops.getAdapter().getItemCount() == 5); // a heading and four stops
        // A frame is drawn before each tap so that the view holders at positions 1 and 3 exist.
        // Position 0 is the heading, so these are the first and third stops.
        DayScreens.frame();
        stops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llMain).performClick();
        DayScreens.frame();
        stops.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.llMain).performClick();
        // Menu item 1 confirms the chosen stops. The result code is checked before the result is
        // passed back by hand.
        shadowOf(stations).clickMenuItem(1);
        assertEquals(Activity.RESULT_OK, shadowOf(stations).getResultCode());
        shadowOf(traffic).receiveResult(stationsRequest, Activity.RESULT_OK, shadowOf(stations).getResultIntent());
        DayScreens.frame();
        // The row's texts are used as the assertion message, so a failure shows what the row held.
        assertTrue(texts(segment(segments)).toString(), texts(segment(segments)).contains("北京南"));
        assertTrue(texts(segment(segments)).contains("南京南"));

        // The stops replace the cities: saving asks for them and leaves the day as it was.
        DayScreens.tapNavigation(traffic);
        // Saving without cities shows a ConfirmDialog instead of closing, and the day still holds
        // its 4 events.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ConfirmDialog && ask.isShowing());
        assertTrue(texts(ask.getWindow().getDecorView()).contains(traffic.getString(R.string.txt_dialog_content_edit_traffic_nocity)));
        assertEquals(4, DayScreens.day("9001", 1).getEventInfoList().size());

        // With the cities picked the train is saved on the plan's second day, where it was added.
        ask.findViewById(R.id.tvCancel).performClick();
        segment(segments).findViewById(R.id.llFromCityDiv).performClick();
        // Entries 0 and 1 of the city dialogs give the from and to cities.
        DayScreens.pickInDialog(0);
        segment(segments).findViewById(R.id.llToCityDiv).performClick();
        DayScreens.pickInDialog(1);
        DayScreens.tapNavigation(traffic);
        MainLooper.runUntil(traffic::isFinishing);
        // 3008 is the day id expected as the train's departure day, the day the traffic was added
        // on.
        assertEquals("3008", traffic(DayScreens.day("9001", 1)).getTrafficDetail().getFromoneday_id());
    }

    @Test
    public void deletesATrafficFromItsDetail() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9002"), 0);
        day.findViewById(R.id.fabTraffic).performClick();
        TrafficEditActivity add = DayScreens.next(day, TrafficEditActivity.class);
        ListView segments = DayScreens.find(add.getWindow().getDecorView(), ListView.class);
        segment(segments).findViewById(R.id.tvTrafficNumber).performClick();
        DayScreens.answerEditDialog("CA181", true);
        // The CA181 lookup fills the cities later, so the row is polled until the arrival city
        // shows.
        MainLooper.runUntil(() -> texts(segment(segments)).contains("东京"));
        DayScreens.tapNavigation(add);
        // After the save, the day list is polled until the new segment's title appears under 3022.
        MainLooper.runUntil(() -> DayScreens.shown(day, "3022").contains("北京 - 东京"));

        // Tapping the saved row opens its preview, and the preview's menu item 1 opens the editor
        // on that traffic.
        DayScreens.tapEvent(day, "3022", "CA181", R.id.rlMain);
        TrafficPriviewActivity preview = DayScreens.next(day, TrafficPriviewActivity.class);
        shadowOf(preview).clickMenuItem(1);
        TrafficEditActivity traffic = DayScreens.next(preview, TrafficEditActivity.class);
        // The editor loads the saved traffic, so it is polled until the number is on screen before
        // the delete is pressed.
        MainLooper.runUntil(() -> texts(segment(DayScreens.find(traffic.getWindow().getDecorView(), ListView.class))).contains("CA181"));
        shadowOf(traffic).clickMenuItem(R.id.delete);
        // tvConfirm in the latest dialog confirms the delete, and the screen then finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        MainLooper.runUntil(traffic::isFinishing);
        assertFalse(DayScreens.names(DayScreens.day("9002", 0)).contains("北京 - 东京"));
        MainLooper.runUntil(() -> !DayScreens.shown(day, "3022").contains("北京 - 东京"));
    }

    @Test
    public void aTransferCityIsLabelledArrivalOnTheFirstLegAndDepartureOnTheNext() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9001"), 0);
        day.findViewById(R.id.fabTraffic).performClick();
        TrafficEditActivity traffic = DayScreens.next(day, TrafficEditActivity.class);
        ListView segments = DayScreens.find(traffic.getWindow().getDecorView(), ListView.class);

        // After a transfer is added, both rows are built fresh from the adapter at positions 0 and
        // 1 rather than read from the list's children.
        traffic.findViewById(R.id.rlAddTransfer).performClick();
        DayScreens.frame();
        View first = segments.getAdapter().getView(0, null, segments);
        View second = segments.getAdapter().getView(1, null, segments);
        // The first leg's arrival label and the second leg's departure label both name transfer
        // city 1.
        assertEquals("中转城市1到达日期", ((TextView) first.findViewById(R.id.tvToDateName)).getText().toString());
        assertEquals("中转城市1出发时间", ((TextView) second.findViewById(R.id.tvFromTimeName)).getText().toString());
    }

    @Test
    public void aTrafficOfAnotherPlanShowsReadOnly() {
        // A bare activity serves as the caller, and this test logs no one in.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TrafficDetail4OtherActivity.startTrafficDetailOtherActivity(other, "3009");
        TrafficDetail4OtherActivity detail = DayScreens.next(other, TrafficDetail4OtherActivity.class);
        TextView cost = detail.findViewById(R.id.tvCost);
        MainLooper.runUntil(() -> cost.getText().length() > 0);
        // The cost line reads currency, two spaces, amount, then X and the count.
        assertEquals("JPY  14170X1", cost.getText().toString());
        assertEquals("东京", ((TextView) detail.findViewById(R.id.tvStartCityName)).getText().toString());
        assertEquals("京都", ((TextView) detail.findViewById(R.id.tvEndCityName)).getText().toString());
    }

    /**
     * Draws a frame first so that the list has laid out its rows. Returns null while the list has
     * no child at index 0.
     */
    private static View segment(ListView list) {
        DayScreens.frame();
        return list.getChildAt(0);
    }

    /**
     * Collects every text under the view, in the order DayScreens.texts adds them.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        DayScreens.texts(view, texts);
        return texts;
    }

    /**
     * Returns the first traffic event of the day, and fails the test with an AssertionError when
     * there is none.
     */
    private static EventInfo traffic(OneDay day) {
        for (EventInfo e : day.getEventInfoList()) {
            if (e.isTraffic()) {
                return e;
            }
        }
        throw new AssertionError("no traffic");
    }
}
