/*
 * Checks HotelJumpUtils from a real MainActivity under Robolectric. A booking.com hotel URL opens
 * only once the package named by bookingAppPackage is installed in the shadow package manager. A
 * keyword search by the logged-in demo user ends in a toast that carries the hotel's booking page
 * URL.
 */
package com.torbelio.android.hotel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Third-party hotel links and the keyword booking link (nothing in the app calls them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class HotelJumpUtilsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aBookingLinkOpensTheInstalledAppAndAKeywordFindsTheHotelsBookingPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String link = "https://www.booking.com/hotel/jp/gion-machiya.html";
        // With no such package installed, openHotelByUrl returns false and starts no activity,
        // which the null next-started intent confirms.
        assertFalse(HotelJumpUtils.openHotelByUrl(main, link));
        assertNull(shadowOf(main).getNextStartedActivity());

        PackageInfo booking = new PackageInfo();
        booking.packageName = HotelJumpUtils.bookingAppPackage;
        // A PackageInfo with only its package name set is enough for the next call to return true
        // and start the app's deep-link activity with the link, unchanged, as its data.
        shadowOf(main.getPackageManager()).installPackage(booking);
        assertTrue(HotelJumpUtils.openHotelByUrl(main, link));
        Intent app = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelJumpUtils.bookingAppDeepLinkActivity, app.getComponent().getClassName());
        assertEquals(link, app.getDataString());

        DemoUser.logIn();
        HotelJumpUtils.goSearchHotelByKeywords(main, "9", "京都", "Gion");
        // The search answers asynchronously, so the main looper is run until the latest toast text
        // equals the expected page URL.
        MainLooper.runUntil(() -> "https://www.booking.example/hotel/2041.html".equals(ShadowToast.getTextOfLatestToast()));
    }
}
