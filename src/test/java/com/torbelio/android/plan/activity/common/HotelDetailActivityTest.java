/*
 * Tests the hotel detail screen, opened for a hotel row of day "3022" in plan "9002". The
 * EventInfo row is converted to a plan hotel, and a params helper carrying the hotel's id goes
 * along with it. The test checks the loaded review, the title and subtitle, the line of the city's
 * newest reviews, and that the booking button opens the browser screen at the booking page for
 * hotel 2002.
 */
package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hotel of a day: its detail, reviews, the newest reviews of its city, and its booking page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class HotelDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test of the class, so the screen's requests have a server to reach.
        StandInServer.start();
    }

    @Test
    public void hotelOfADayShowsItsDetailReviewsAndBookingPage() {
        DemoUser.logIn();
        EventInfo row = new EventInfo();
        row.id = "3021";
        row.pid = "2002";
        row.oneday_id = "3022";
        row.type = 2;
        row.cn_name = "北京胡同四合院客栈";
        HotelDetailParamsHelper prices = new HotelDetailParamsHelper();
        // The helper gets the hotel id pid "2002", not the row id "3021", and the booking URL
        // checked below ends with that id.
        prices.setHotelId(row.pid);
        Activity day = Screens.caller();
        HotelDetailActivity.startHotelDetailFromOneDay(day, "9002", row.toPlanHotel(), prices);
        HotelDetailActivity detail = Screens.opened(day);

        // The detail loads after the screen opens, so this waits for a review before the title is
        // read.
        Screens.waitFor(detail.findViewById(R.id.recyclerview), "Clean rooms and a good location");
        assertEquals("北京胡同四合院客栈", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The row sets only cn_name, so the English subtitle must come from the loaded detail.
        assertEquals("Hutong Courtyard Inn", ((TextView) detail.findViewById(R.id.subTitle)).getText().toString());
        TextView news = detail.findViewById(R.id.tvRefresh);
        // The city's newest reviews fill this view later than the detail. The looper runs until
        // its text contains the marker string.
        MainLooper.runUntil(() -> news.getText().toString().contains("点评了"));

        detail.findViewById(R.id.tvToBook).performClick();
        WebBrowserActivity booking = Screens.opened(detail);
        // The browser screen receives the page in its "KEY_URL" extra.
        assertTrue(booking.getIntent().getStringExtra("KEY_URL").startsWith("https://www.booking.example/hotel/2002"));
    }
}
