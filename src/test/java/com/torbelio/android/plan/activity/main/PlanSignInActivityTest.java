package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.user.LoginFragmentActivity;
import com.torbelio.android.plan.dialog.ConfirmDialog;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The daily sign-in page opens in the X5 stand-in behind the login cookie, signs the user in
 * at the server, and sets the daily reminder, whose alarm shows the sign-in notification. The web
 * view does not load here: the test fetches each page as it would and hands its links to the
 * screen's web view client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PlanSignInActivityTest {

    /**
     * The base URL returned by StandInServer.start, used both to build requests and to compare the
     * URLs the screen loads.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void thePageSignsInAndItsReminderShowsTheNotificationDaily() throws Exception {
        DemoUser.logIn();
        PlanSignInActivity screen = Robolectric.buildActivity(PlanSignInActivity.class).setup().get();
        // Idling the main looper runs work the screen posted during setup, before the last loaded
        // URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        // R.id.webView is a container whose child at index 0 is the WebView. Its client comes from
        // the Robolectric shadow so the callbacks can be invoked by hand.
        WebView view = (WebView) ((ViewGroup) screen.findViewById(R.id.webView)).getChildAt(0);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // The login cookie page first; once its cookie is kept, the sign-in page.
        String cookiePage = shadowOf(view).getLastLoadedUrl();
        assertTrue(cookiePage, cookiePage.startsWith(server + "/user/setuserlogincookie?oauth_token="));
        // The cookie page is fetched first so its cookie is stored before onPageFinished; only
        // then does the screen move on to the sign-in page.
        fetch(cookiePage, null);
        client.onPageFinished(view, cookiePage);
        String signInPage = shadowOf(view).getLastLoadedUrl();
        assertEquals(server + "/plan/app/encourage/", signInPage);
        String page = fetch(signInPage, null);
        client.onPageFinished(view, signInPage);

        // The page's script opens its init link: the share card takes the hill and its colour.
        assertTrue(client.shouldOverrideUrlLoading(view, link(page, "appInitPage")));
        // The share card's text is txt_checkin_tips_format filled with Foothill, the hill name the
        // init link hands over.
        assertEquals(screen.getString(R.string.txt_checkin_tips_format, "Foothill"),
                ((TextView) screen.findViewById(R.id.tvText)).getText().toString());
        // The screen answers the init link by loading a javascript: URL; remider_state 0 with an
        // empty time means no reminder is set yet.
        assertEquals("javascript:pageInit({remider_state:0,remider_time:''})", shadowOf(view).getLastLoadedUrl());

        // Signing in: the page posts to the server, then opens the success link.
        JSONObject answer = new JSONObject(fetch(server + "/plan/app/encourage/signin", "POST"));
        assertEquals(1, answer.getInt("status"));
        // The answer's data.link is the success link; passing it to the client makes the screen
        // show the success toast.
        client.shouldOverrideUrlLoading(view, answer.getJSONObject("data").getString("link"));
        assertEquals(screen.getString(R.string.success_check_in), ShadowToast.getTextOfLatestToast());
        // A fresh fetch with the kept cookies shows the new count, so the sign-in is held at the
        // server for this user.
        assertTrue(fetch(signInPage, null).contains("1 days signed in, signed in today"));

        // The reminder: a time is picked and kept, the page hears it, the alarm is set daily.
        client.shouldOverrideUrlLoading(view, link(page, "remider_state=1"));
        // The reminder link opens a ConfirmDialog with hour and minute pickers, found as the
        // latest dialog.
        ConfirmDialog picker = (ConfirmDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPicker_h)).setValue(8);
        ((NumberPicker) picker.findViewById(R.id.numberPicker_m)).setValue(30);
        // Confirming stores the time zero-padded as HH:mm, so hour 8 and minute 30 give 08:30, and
        // passes it to the page through pageRemider.
        picker.findViewById(R.id.tvConfirm).performClick();
        assertEquals("08:30", QyerApplication.getCommonPrefs().getSignAlarmTime());
        assertEquals("javascript:pageRemider({remider_state:1,remider_time:'08:30'})", shadowOf(view).getLastLoadedUrl());
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm repeats once a day. Its trigger time is checked in local time by hour and
        // minute only, not by date.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // The alarm fires: the sign-in notification opens the main screen.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted notifications are read from the NotificationManager shadow. Exactly one is
        // expected, and its content intent must target MainActivity.
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.txt_notification_title_signin), shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        // Turned off, the reminder forgets its time and its alarm.
        client.shouldOverrideUrlLoading(view, link(page, "remider_state=0"));
        // Turning the reminder off clears the stored time to an empty string and cancels the
        // alarm, so no alarm is scheduled.
        assertEquals("", QyerApplication.getCommonPrefs().getSignAlarmTime());
        assertNull(alarms.getNextScheduledAlarm());

        // After a sign-in, finishing sets a result whose isSucceed extra is true; the false
        // default makes a missing extra fail the check.
        screen.finish();
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isSucceed", false));
    }

    @Test
    public void aLoginCookieThePageCannotGetClosesThePageAfterThreeRetries() throws Exception {
        DemoUser.logIn();
        // The session ended elsewhere: the cookie page sets no cookie any more.
        fetch(server + "/site/user/logout?oauth_token=" + QyerApplication.getUserManager().getUserToken(), "POST");
        // Removing every kept cookie ensures no cookie from an earlier step reaches the cookie
        // page.
        CookieManager.getInstance().removeAllCookies(null);
        PlanSignInActivity screen = Robolectric.buildActivity(PlanSignInActivity.class).setup().get();
        WebView view = (WebView) ((ViewGroup) screen.findViewById(R.id.webView)).getChildAt(0);
        String cookiePage = shadowOf(view).getLastLoadedUrl();
        // Three finished loads without a cookie only retry the cookie page, and the screen stays
        // open after each one.
        for (int retry = 1; retry <= 3; retry++) {
            fetch(cookiePage, null);
            shadowOf(view).getWebViewClient().onPageFinished(view, cookiePage);
            assertFalse(screen.isFinishing());
        }
        // The fourth finished load is past the three retries, so the screen finishes and shows
        // toast_open_error.
        fetch(cookiePage, null);
        shadowOf(view).getWebViewClient().onPageFinished(view, cookiePage);
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.toast_open_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestIsAskedToLogInFirst() {
        // Without logging in, the screen starts login for a result as soon as it is set up.
        PlanSignInActivity screen = Robolectric.buildActivity(PlanSignInActivity.class).setup().get();
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(LoginFragmentActivity.class.getName(), login.getComponent().getClassName());
        // A cancelled login result with no data makes the screen finish.
        shadowOf(screen).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
    }

    /** Loads a page as the web view does: with the kept cookies, keeping the ones it sets. */
    private static String fetch(String url, String method) throws IOException {
        // Accept text/html asks for the page form of each URL. A null method leaves
        // HttpURLConnection's default GET.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setRequestProperty("Accept", "text/html");
        if (method != null) {
            page.setRequestMethod(method);
        }
        // The cookies CookieManager keeps for this URL go out with the request, as a web view
        // would send them.
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            page.setRequestProperty("Cookie", cookies);
        }
        // getInputStream throws on an error status, so such a page fails the test. Every
        // Set-Cookie header is stored against the URL so later fetches and the screen see it, and
        // the body is decoded as UTF-8.
        try (InputStream in = page.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            List<String> set = page.getHeaderFields().get("Set-Cookie");
            if (set != null) {
                for (String cookie : set) {
                    CookieManager.getInstance().setCookie(url, cookie);
                }
            }
            return body;
        }
    }

    /** The page's planner:// link that holds the given text. */
    private static String link(String page, String holding) {
        Matcher links = Pattern.compile("planner://[^\"'<]+").matcher(page);
        while (links.find()) {
            if (links.group().contains(holding)) {
                return links.group();
            }
        }
        // The whole page goes into the failure message to show which links it did hold.
        throw new AssertionError("no link with " + holding + " in " + page);
    }
}
