/*
 * Logs in, builds a day's hotel event row by hand, and opens the stay's detail screen from it. It
 * waits until the detail list shows the address and the room kind loaded from the server, then
 * checks the title. Finally it taps the book button and checks that a view intent for the
 * listing's page is started.
 */
package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.EventInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An Airbnb stay of a day: its detail from the plan, and its listing opened in the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AirBnbDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void stayOfADayShowsItsListing() {
        DemoUser.logIn("kenji", "kenji123");
        // The row holds the ids of the event, the listing and the day, and toPlanHotel converts it
        // into the hotel the detail screen is started with.
        EventInfo row = new EventInfo();
        row.id = "3501";
        row.pid = "a701";
        row.oneday_id = "3503";
        row.type = 2;
        row.source = 3;
        row.cn_name = "清迈古城柚木小屋";
        Activity day = Screens.caller();
        AirBnbDetailActivity.startAirBnbDetailFromOneDay(day, "9005", row.toPlanHotel());
        AirBnbDetailActivity detail = Screens.opened(day);

        // The detail content loads later, so waitFor polls the list for each expected text.
        Screens.waitFor(detail.findViewById(R.id.recyclerview), "Soi 5, Ratchadamnoen Rd, Old City, Chiang Mai");
        Screens.waitFor(detail.findViewById(R.id.recyclerview), "整套房子");
        assertEquals("清迈古城柚木小屋", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        detail.findViewById(R.id.tvToBook).performClick();
        // getNextStartedActivity returns the intent the book button started, and its data ends
        // with the row's pid, a701.
        Intent listing = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, listing.getAction());
        assertEquals("https://www.airbnb.example/rooms/a701", listing.getDataString());
    }
}
