/*
 * Checks the hotel detail screen reached from a hotel row on the hotel tab. openFromChannel taps
 * the named row, asserts that the recorded intent targets HotelDetailActivity and builds that
 * activity; HotelSelectionActivityTest reuses this helper. The test waits for supplier, toplist
 * and review text to load and checks each supplier's one-night price. It then follows a supplier
 * row to that supplier's page in WebBrowserActivity.
 */
package com.torbelio.android.hotel.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.hotel.ScreenText;
import com.torbelio.android.hotel.activity.channel.MainHotelRvFragment;
import com.torbelio.android.hotel.activity.channel.MainHotelRvFragmentTest;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The module's hotel detail, opened from a hotel of the hotel tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class HotelDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** Taps the hotel on the hotel tab and opens the detail screen the link starts. */
    public static HotelDetailActivity openFromChannel(MainActivity main, String hotelName) {
        // Reuses the channel helper, so the row is tapped only after the channel's first page has
        // loaded.
        MainHotelRvFragment channel = MainHotelRvFragmentTest.openChannel(main);
        RecyclerView list = ScreenText.first(channel.getView(), RecyclerView.class);
        ScreenText.rowWith(list, hotelName).performClick();
        // The intent is read straight after the tap with no wait, so the click itself must record
        // the start.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(HotelDetailActivity.class, detail).setup().get();
    }

    @Test
    public void showsTheHotelItsToplistEachSuppliersPriceForTheStayAndItsReviews() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotelDetailActivity detail = openFromChannel(main, "京都祇园町家");
        // The first RecyclerView under the detail's content view is the one all checks below read.
        RecyclerView rows = ScreenText.first(detail.getContentView(), RecyclerView.class);
        // Waits for three texts that arrive in different rows, so the checks that follow do not
        // read a partly loaded page.
        MainLooper.runUntil(() -> shown(rows).contains("Agoda") && shown(rows).contains("Gion Machiya Stay")
                && shown(rows).contains("Clean rooms and a good location near Fushimi Inari Taisha."));

        String shown = shown(rows);
        assertTrue(shown, shown.contains("京都祇园町家") && shown.contains("Kyoto machiya and views"));
        // One night (the channel's stay): each supplier's nightly price.
        assertTrue(shown, shown.contains("共1晚") && shown.contains("Booking.com | ¥26000") && shown.contains("Agoda | ¥27040"));

        // rowWith finds the row holding "Agoda"; clicking it must start that supplier's page.
        ScreenText.rowWith(rows, "Agoda").performClick();
        MainLooper.runUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.agoda.example/hotel/2041.html", page.getStringExtra("KEY_URL"));
    }

    /**
     * Lays the list out before joining, because rows bound since the last layout have no views
     * yet; runUntil calls this on every poll.
     */
    private static String shown(RecyclerView rows) {
        ScreenText.layOut(rows);
        return ScreenText.joined(rows);
    }
}
