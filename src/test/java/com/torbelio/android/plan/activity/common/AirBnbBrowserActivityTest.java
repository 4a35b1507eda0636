/*
 * Checks which address the browser screen loads for a hotel search, before and after the splash
 * screen has saved its settings. With nothing saved, the jump page is loaded with the supplier and
 * keyword in the query. After two splash starts, the saved search addresses are used with the
 * keyword appended. Each loaded address is read from the WebView's shadow.
 */
package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.launcher.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The hotel search pages a search opens: Booking without a plan, Agoda with one, for the searched words. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AirBnbBrowserActivityTest {

    /**
     * The base address returned by StandInServer.start, which every loaded address is compared
     * against.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void searchPagesComeFromTheStartSettingsWithTheSearchedWords() {
        // Before a start has saved its settings, the hotel jump page is opened.
        Activity search = Screens.caller();
        AirBnbBrowserActivity.startBookingBrowserActivity(search, "Osaka");
        String url = loaded(Screens.opened(search));
        // Only the path before the query and the tail from &supplier onward are compared, so any
        // parameters between them are ignored.
        assertEquals(server + "/jump.php", url.substring(0, url.indexOf('?')));
        assertEquals("&supplier=booking&keyword=Osaka", url.substring(url.indexOf("&supplier")));

        // First start: the contract is agreed and the guide is passed; the second start saves its settings.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        QyerApplication.getCommonPrefs().saveFirstOpenAPP();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The second start fetches the splash settings, so the test polls until the saved booking
        // address is non-empty.
        MainLooper.runUntil(() -> !QyerApplication.getCommonPrefs().getSplashAd().getBookingUrl().isEmpty());

        AirBnbBrowserActivity.startBookingBrowserActivity(search, "东京");
        // The keyword is percent-encoded as UTF-8 in the query, which turns the two characters
        // into six escaped bytes.
        assertEquals(server + "/searchresults.html?aid=0&keyword=%E4%B8%9C%E4%BA%AC", loaded(Screens.opened(search)));
        // Passing a plan id selects the other search address, and the ASCII keyword is left as
        // typed.
        AirBnbBrowserActivity.startAirBnbBrowserActivity(search, "9001", "Kyoto");
        assertEquals(server + "/search?cid=0&keyword=Kyoto", loaded(Screens.opened(search)));
    }

    private static String loaded(Activity browser) {
        return shadowOf((WebView) browser.findViewById(R.id.mWvContent)).getLastLoadedUrl();
    }
}
