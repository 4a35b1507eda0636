/*
 * Covers SNS login from the account fragment. Without the apps, the WeChat tap only toasts and the
 * Weibo tap starts WeiBossoManager, which the test builds itself from the started intent. With a
 * PackageInfo for "com.tencent.mm" installed in the shadow package manager, the test plays
 * WeChat's replies by building WXEntryActivity with reply extras. A taken name then leads to
 * UpdateNameActivity. Login state is read from QyerApplication's user manager.
 */
package com.torbelio.android.plan.activity.user;

import static com.torbelio.android.plan.AccountFlow.fragment;
import static com.torbelio.android.plan.AccountFlow.next;
import static com.torbelio.android.plan.AccountFlow.returnResult;
import static com.torbelio.android.plan.AccountFlow.tap;
import static com.torbelio.android.plan.AccountFlow.type;
import static com.torbelio.android.plan.AccountFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.torbelio.android.plan.AccountFlow;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.sso.weibo.WeiBossoManager;
import com.torbelio.android.plan.wxapi.WXEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The Weibo and WeChat buttons reach their SDK stand-ins, which report that the app is
 * not installed; with WeChat installed, its reply signs in, and an SNS account whose name is taken
 * picks another name on UpdateNameActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class UpdateNameActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theSnsButtonsSayTheirAppIsNotInstalled() {
        LoginFragmentActivity login = next(AccountFlow.mainWithHeaderTapped(), LoginFragmentActivity.class);
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        View account = fragment(login, LoginAccountFragment.class).getView();
        // With no WeChat package installed, the toast is present at once.
        tap(account, R.id.ibWeiXin);
        assertEquals(login.getString(R.string.tips_not_install_wechat), ShadowToast.getTextOfLatestToast());

        tap(account, R.id.ibWeiBo);
        // getNextStartedActivity pops the intent the Weibo tap started. Building it with setup
        // runs its lifecycle so it can toast and finish.
        Intent sso = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeiBossoManager.class.getName(), sso.getComponent().getClassName());
        WeiBossoManager weibo = Robolectric.buildActivity(WeiBossoManager.class, sso).setup().get();
        assertEquals("Weibo client not installed", waitForToast());
        assertTrue(weibo.isFinishing());
        assertFalse(QyerApplication.getUserManager().isLogin());
    }

    @Test
    public void aTakenSnsNameIsChangedAndTheLoginFinishes() {
        LoginFragmentActivity login = next(AccountFlow.mainWithHeaderTapped(), LoginFragmentActivity.class);
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        View account = fragment(login, LoginAccountFragment.class).getView();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Adding a package under this name to the shadow package manager is how the test puts
        // WeChat on the phone.
        shadowOf(login.getPackageManager()).installPackage(weChat);
        // WeChat answers each sign-in request by opening WXEntryActivity with its reply.
        tap(account, R.id.ibWeiXin);
        // A reply carrying errcode -2 and no token ends in the login-failed toast, and the login
        // screen stays open for the next attempt.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_baseresp_errcode", -2)).setup();
        assertEquals(login.getString(R.string.toast_Login_faild), waitForToast());
        // Authorised: the new WeChat account is named after its openId, "demo", which is taken (20325).
        tap(account, R.id.ibWeiXin);
        // This reply carries an openId and a token. The server finds the resulting name taken, so
        // the login activity starts UpdateNameActivity.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_baseresp_openId", "demo").putExtra("_wxapi_sendauth_resp_token", "wx-code")).setup();
        UpdateNameActivity update = next(login, UpdateNameActivity.class);
        View screen = update.findViewById(android.R.id.content);

        // Spaces alone count as empty, so the please-input toast shows at once without a request.
        type(screen, R.id.etAccount, "  ");
        tap(screen, R.id.rlLogin);
        assertEquals(update.getString(R.string.toast_please_input), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.etAccount, "demo");
        tap(screen, R.id.rlLogin);
        // The server refuses a taken name with its message. "wxtraveller" is accepted, the update
        // screen finishes, and returning its result lets the login screen finish under that name.
        assertEquals("The name demo is taken: choose another one", waitForToast());

        type(screen, R.id.etAccount, "wxtraveller");
        tap(screen, R.id.rlLogin);
        MainLooper.runUntil(update::isFinishing);
        returnResult(update, login);
        MainLooper.runUntil(login::isFinishing);
        assertEquals("wxtraveller", QyerApplication.getUserManager().getUserName());
    }
}
