/*
 * Checks that a login started by a guest also migrates the guest's locally created plans to the
 * account. Each test first logs out, stores two guest plan ids and reaches the login screen
 * through the create button and its dialog. On success the stored ids are emptied. When the server
 * cannot be reached for the migration, the login screen finishes cancelled, the user is logged out
 * again and both ids stay.
 */
package com.torbelio.android.plan.activity.user;

import static com.torbelio.android.plan.AccountFlow.firstOf;
import static com.torbelio.android.plan.AccountFlow.fragment;
import static com.torbelio.android.plan.AccountFlow.next;
import static com.torbelio.android.plan.AccountFlow.pageText;
import static com.torbelio.android.plan.AccountFlow.returnResult;
import static com.torbelio.android.plan.AccountFlow.tap;
import static com.torbelio.android.plan.AccountFlow.type;
import static com.torbelio.android.plan.AccountFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.rentalor.http.ServerHost;
import com.torbelio.android.plan.AccountFlow;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A login ends with the plan migration. A guest who made two plans is asked to log in by
 * the create button; once the plans are migrated the guest's plan list is cleared. When the
 * migration fails, the login is undone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class LoginMigratePlanTest {

    /**
     * Holds the server's base address from start so that it can be put back after a test changes
     * the host property.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void serverBack() {
        // Runs after every test. The second test points the host property at a port with no
        // listener, and without this reset later tests in the same run would inherit that address.
        System.setProperty(ServerHost.PROPERTY, server);
    }

    private static LoginFragmentActivity loginFromCreateButton() {
        // Logging out first makes the create button treat the user as a guest, whatever an earlier
        // test left logged in.
        QyerApplication.getUserManager().logout();
        // Two guest plan ids give the migration something to send and give the failure case a
        // count (2) to check afterwards.
        QyerApplication.getCommonPrefs().saveCreatePlanIdsList(new ArrayList<>(Arrays.asList("9101", "9102")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.floatingActionButton).performClick();
        AccountFlow.idle();
        // Confirming the dialog raised by the create button is what starts the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        return next(main, LoginFragmentActivity.class);
    }

    @Test
    public void theMigratedLoginClearsTheGuestPlans() {
        LoginFragmentActivity login = loginFromCreateButton();
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        View account = fragment(login, LoginAccountFragment.class).getView();
        type(account, R.id.etUsername, "demo@tripplanner.example");
        type(account, R.id.etPwd, "demo123");
        tap(account, R.id.rlLogin);
        MainLooper.runUntil(login::isFinishing);
        // The success toast is read only after the login screen has finished, which is after the
        // migration.
        assertEquals(login.getString(R.string.toast_login_ok), waitForToast());
        assertTrue(QyerApplication.getCommonPrefs().getCreatePlanIds4NoLogin().isEmpty());
        assertTrue(QyerApplication.getUserManager().isLogin());
    }

    @Test
    public void aMigrationTheServerCannotTakeUndoesTheLogin() throws Exception {
        LoginFragmentActivity login = loginFromCreateButton();
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        tap(fragment(login, LoginAccountFragment.class).getView(), R.id.ibQQ);
        LoginByWebActivity web = next(login, LoginByWebActivity.class);
        WebView view = firstOf(web.findViewById(R.id.webView1), WebView.class);
        ShadowWebView page = shadowOf(view);
        String answered = page.getLastLoadedUrl() + "&account=qqmover";
        page.getWebViewClient().onPageFinished(view, answered);
        ((LoginByWebActivity.WebLoginJsInterface) page.getJavascriptInterface("local_obj")).showSource(pageText(answered));
        // At this point the web login alone has logged the user in, before any migration has run.
        assertTrue(QyerApplication.getUserManager().isLogin());

        // The server goes away before the plans are migrated.
        try (ServerSocket gone = new ServerSocket(0)) {
            System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:" + gone.getLocalPort());
        }
        // Handing the web screen's result to the login screen is what starts the migration, now
        // aimed at the dead address.
        returnResult(web, login);
        MainLooper.runUntil(login::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertEquals(login.getString(R.string.error_sync_plan), waitForToast());
        assertFalse(QyerApplication.getUserManager().isLogin());
        // Both guest plan ids are still stored, so a later successful login can migrate them.
        assertEquals(2, QyerApplication.getCommonPrefs().getCreatePlanIds4NoLogin().size());
    }
}
