/*
 * Checks logout from three screens against StandInServer and that the token is unknown to the
 * server afterwards. The server address comes from the ServerHost.PROPERTY system property. One
 * test points it at a closed port to make the server unreachable, and serverBack restores it after
 * every test. serverKnows asks the server's profile page directly, and DemoUser.logIn sets up the
 * user each test starts from.
 */
package com.torbelio.android.plan.manager.user;

import static com.torbelio.android.plan.AccountFlow.next;
import static com.torbelio.android.plan.AccountFlow.pageText;
import static com.torbelio.android.plan.AccountFlow.tap;
import static com.torbelio.android.plan.AccountFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.rentalor.http.ServerHost;
import com.torbelio.android.plan.AccountFlow;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.more.AppSettingActivity;
import com.torbelio.android.plan.activity.more.UserDetailActivity;
import com.torbelio.android.plan.activity.toolbox.meet.MeetTaDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/**
 * Log out from the settings, the profile or the user detail screen ends the session at the server
 * (its token is refused afterwards); a server out of reach keeps the user logged in; a token the
 * server refuses logs the user out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class LogoutTest {

    /**
     * Base URL returned by StandInServer.start. It is used both for direct queries and to restore
     * the property.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void serverBack() {
        System.setProperty(ServerHost.PROPERTY, server);
    }

    /**
     * Any page without "token not found" counts as a live session, so other error text would also
     * read as known.
     */
    private static boolean serverKnows(String token) {
        return !pageText(server + "/planner/user/profile?oauth_token=" + token).contains("token not found");
    }

    /**
     * Selects the settings item of the drawer and returns the AppSettingActivity it starts.
     */
    private static AppSettingActivity settings(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_setting));
        return next(main, AppSettingActivity.class);
    }

    /**
     * Confirms in the latest dialog, which the logout tap is expected to have just shown.
     */
    private static void confirmLogout(View screen, int logout) {
        tap(screen, logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void settingsLogoutEndsTheSessionAtTheServer() throws Exception {
        DemoUser.logIn("lina", "lina123");
        String token = QyerApplication.getUserManager().getUserToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppSettingActivity settings = settings(main);
        View screen = settings.findViewById(android.R.id.content);

        // Out of reach, the server cannot end the session: the user stays logged in.
        try (ServerSocket gone = new ServerSocket(0)) {
            System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:" + gone.getLocalPort());
        }
        confirmLogout(screen, R.id.rlLogout);
        // The failed request shows the logout-failed toast. The user stays logged in, and the
        // server still knows the token once the property is back.
        MainLooper.runUntil(() -> settings.getString(R.string.toast_logout_faild).equals(
                ShadowToast.getTextOfLatestToast()));
        assertTrue(QyerApplication.getUserManager().isLogin());
        System.setProperty(ServerHost.PROPERTY, server);
        assertTrue(serverKnows(token));

        // With the real address restored, the same confirmation logs out both locally and at the
        // server.
        confirmLogout(screen, R.id.rlLogout);
        MainLooper.runUntil(() -> !QyerApplication.getUserManager().isLogin());
        assertFalse(serverKnows(token));
    }

    @Test
    public void profileLogoutEndsTheSessionAtTheServer() {
        DemoUser.logIn("kenji", "kenji123");
        String token = QyerApplication.getUserManager().getUserToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0).performClick();
        MeetTaDetailActivity profile = next(main, MeetTaDetailActivity.class);
        confirmLogout(profile.findViewById(android.R.id.content), R.id.tvLogout);
        MainLooper.runUntil(() -> !QyerApplication.getUserManager().isLogin());
        assertFalse(serverKnows(token));
    }

    @Test
    public void userDetailLogoutEndsTheSessionAtTheServer() {
        DemoUser.logIn("lina", "lina123");
        String token = QyerApplication.getUserManager().getUserToken();
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        confirmLogout(detail.findViewById(android.R.id.content), R.id.rlLogout);
        MainLooper.runUntil(() -> !QyerApplication.getUserManager().isLogin());
        assertFalse(serverKnows(token));
    }

    @Test
    public void aTokenTheServerRefusesLogsTheUserOut() {
        DemoUser.logIn("demo", "demo123");
        // The session ended elsewhere (the token was logged out at the server).
        String token = QyerApplication.getUserManager().getUserToken();
        // The token is ended directly at the server while the app still holds it. Building
        // MainActivity then meets the refusal, which logs the user out and shows the server's
        // message.
        pageText(server + "/site/user/logout?oauth_token=" + token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.runUntil(() -> !QyerApplication.getUserManager().isLogin());
        assertEquals("token not found", waitForToast());
    }
}
