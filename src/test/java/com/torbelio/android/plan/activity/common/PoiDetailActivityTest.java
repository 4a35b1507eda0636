/*
 * Tests the place detail screen. The first test opens place row 3024 (place 102) of day 3025 and
 * checks the detail, the photo count and the user's own review row. It also checks that the error
 * report's first item starts a browser on the page for correcting the place. The second test sets
 * the app's current day to an empty day 3025 and adds place 101 from an add list. It checks that
 * the day gains one event whose server record names the day, and that adding again only raises a
 * dialog. The third test checks that a spend written as "12,5" is carried into the event as 12.5.
 */
package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The place detail screen, opened from a place row of a day and from an add list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PoiDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test of the class, so the screens' requests have a server to reach.
        StandInServer.start();
    }

    @Test
    public void placeOfADayShowsItsDetailReviewsAndTheUsersOwnScore() {
        DemoUser.logIn();
        EventInfo row = new EventInfo();
        row.id = "3024";
        row.pid = "102";
        row.oneday_id = "3025";
        row.type = 1;
        row.cn_name = "天坛";
        Activity day = Screens.caller();
        // The row is converted to a plan place and opened for plan "9002" from a day caller.
        PoiDetailActivity.startPoiDetailActivityFromOneDay(day, row.toPlanPoi(), "9002");
        PoiDetailActivity detail = Screens.opened(day);

        Screens.waitFor(detail.findViewById(R.id.recyclerview), "Temple of Heaven was the highlight of the day.");
        // Both waits must pass before any checks run: a review of the place and the user's name
        // "demo" each appear in the list.
        Screens.waitFor(detail.findViewById(R.id.recyclerview), "demo");
        assertEquals("天坛", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("Temple of Heaven", ((TextView) detail.findViewById(R.id.subTitle)).getText().toString());
        // The photo count is shown as plain text.
        assertEquals("3", ((TextView) detail.findViewById(R.id.tvPicTotal)).getText().toString());
        // The user's own review of the place shows in its own row, with the user's name.
        View mine = Screens.shown(detail.findViewById(R.id.recyclerview), R.id.rlUserComment);
        assertTrue(Screens.shows(mine, "Worth a visit, but Temple of Heaven gets busy at noon."));
        assertTrue(Screens.shows(mine, "demo"));

        // The error report's first item opens the page where the place's facts are corrected.
        Screens.shown(detail.findViewById(R.id.recyclerview), R.id.rlErrorUpdate).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lvContent);
        // performItemClick with a null view, position 0 and id 0 selects the list's first item.
        items.performItemClick(null, 0, 0);
        // getNextStartedActivity removes the started intent from the queue. Its URL ends in the
        // place id 102 taken from row.pid.
        assertEquals("https://m.travelplan.example/place/poi/102/contrib",
                shadowOf(detail).getNextStartedActivity().getStringExtra("KEY_URL"));
    }

    @Test
    public void placeFromAnAddListIsAppendedToTheDayOnceAndAskedAgainAfter() throws Exception {
        DemoUser.logIn();
        OneDay oneDay = new OneDay();
        oneDay.setId("3025");
        oneDay.setEventInfoList(new ArrayList<>());
        // The add appends to the day the manager holds, so this empty day 3025 is read again
        // below.
        QyerApplication.getOneDayManager().setOneDay(oneDay);
        PoiDetail place = new PoiDetail();
        place.setId("101");
        place.setCn_name("故宫");
        Activity list = Screens.caller();

        PoiDetailActivity.startPoiDetailActivityForResultFromAdd(list, place, "9002", 291);
        PoiDetailActivity detail = Screens.opened(list);
        Screens.waitFor(detail.findViewById(R.id.recyclerview), "The Palace Museum was the highlight of the day.");
        detail.findViewById(R.id.fabAdd).performClick();
        // A successful add finishes the screen with RESULT_OK.
        MainLooper.runUntil(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(1, oneDay.getEventInfoList().size());
        // The new event's id is assigned by the add, so it is read from the day and used to ask
        // the server for that event.
        String added = oneDay.getEventInfoList().get(0).getId();
        assertTrue(Screens.server("plan/poi/detail", "id", added, "oauth_token", "demo-token-1001").contains("\"oneday_id\": \"3025\""));

        // The same place again: the screen asks before adding it a second time.
        PoiDetailActivity.startPoiDetailActivityForResultFromAdd(list, place, "9002", 291);
        PoiDetailActivity again = Screens.opened(list);
        Screens.waitFor(again.findViewById(R.id.recyclerview), "The Palace Museum was the highlight of the day.");
        again.findViewById(R.id.fabAdd).performClick();
        // The dialog's whole decor view is searched for the prompt.
        assertTrue(Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), again.getString(R.string.tips_today_exist)));
        // Showing the prompt alone adds nothing, so the day still holds one event.
        assertEquals(1, oneDay.getEventInfoList().size());
    }

    @Test
    public void aCostWrittenWithADecimalCommaIsCarriedIntoTheDaysEvent() {
        PlanPoi place = new PlanPoi();
        place.setSpend("12,5");
        // The comma is read as a decimal point: "12,5" must become 12.5, within 0.001.
        assertEquals(12.5, place.toEventInfo().getSpend(), 0.001);
    }
}
