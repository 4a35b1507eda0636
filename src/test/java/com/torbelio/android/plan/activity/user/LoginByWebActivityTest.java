package com.torbelio.android.plan.activity.user;

import static com.torbelio.android.plan.AccountFlow.firstOf;
import static com.torbelio.android.plan.AccountFlow.fragment;
import static com.torbelio.android.plan.AccountFlow.next;
import static com.torbelio.android.plan.AccountFlow.pageText;
import static com.torbelio.android.plan.AccountFlow.returnResult;
import static com.torbelio.android.plan.AccountFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.torbelio.android.plan.AccountFlow;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The QQ button opens the QQ sign-in page in the web view; the page's answer logs the
 * user in. The web view does not render here: the test reads the page the way it would and hands
 * its text to the page hooks the screen sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class LoginByWebActivityTest {

    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theQqPageAnswerLogsTheUserIn() {
        LoginFragmentActivity login = next(AccountFlow.mainWithHeaderTapped(), LoginFragmentActivity.class);
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        tap(fragment(login, LoginAccountFragment.class).getView(), R.id.ibQQ);
        LoginByWebActivity web = next(login, LoginByWebActivity.class);
        WebView view = firstOf(web.findViewById(R.id.webView1), WebView.class);
        ShadowWebView page = shadowOf(view);
        String loaded = page.getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server + "/login.php?action=qq&"));
        LoginByWebActivity.WebLoginJsInterface js = (LoginByWebActivity.WebLoginJsInterface) page.getJavascriptInterface("local_obj");

        // The sign-in form itself holds no login answer: the screen waits.
        page.getWebViewClient().onPageFinished(view, loaded);
        js.showSource(pageText(loaded));
        assertFalse(web.isFinishing());

        // The user signs in on the page; its answer is the login.
        String answered = loaded + "&account=qqfan";
        page.getWebViewClient().onPageFinished(view, answered);
        js.showSource(pageText(answered));
        assertTrue(web.isFinishing());
        assertEquals(1, shadowOf(web).getResultIntent().getIntExtra("webLoginResp_status", 0));

        returnResult(web, login);
        MainLooper.runUntil(login::isFinishing);
        assertEquals("qqfan", QyerApplication.getUserManager().getUserName());
    }
}
