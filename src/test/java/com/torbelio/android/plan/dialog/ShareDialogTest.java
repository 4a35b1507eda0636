/*
 * Tests the app-share entry of the drawer, which depends on the default Locale. Under Locale.CHINA
 * a ShareDialog lists channels; under Locale.UK the system chooser starts at once. The Locale is a
 * JVM-wide setting, so each test sets it and restoreLocale puts back the value captured when the
 * test instance was built. Apps are made present by installing PackageInfo entries in the shadow
 * package manager. Each channel's outcome is read from the latest toast, dialog or started intent.
 */
package com.torbelio.android.plan.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.google.android.material.navigation.NavigationView;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.MainScreen;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.share.ShareWeiBo;

import java.util.Locale;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing the app from the drawer: WeChat, QQ and Weibo on a phone set to China, else the system share sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ShareDialogTest {

    /**
     * Captured when JUnit builds the test instance, before the test changes the Locale. It is
     * restored after every test so later tests start from the same locale.
     */
    private final Locale before = Locale.getDefault();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void inChinaTheDialogSendsToEachChannelOrSaysTheAppIsMissing() {
        Locale.setDefault(Locale.CHINA);
        MainActivity main = MainScreen.open();
        Dialog share = shareFromDrawer(main);
        assertTrue(share.isShowing());

        // WeChat and QQ are not on this phone: the code's messages.
        share.findViewById(R.id.mLlWeixin).performClick();
        // A channel tap dismisses the dialog. showAppShareDialog is therefore called again before
        // each further channel, and the latest dialog is looked up afresh.
        assertEquals(main.getString(R.string.toast_share_weixin_not_install), ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
        main.showAppShareDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.mLlQQ).performClick();
        assertEquals("需要安装QQ", ShadowToast.getTextOfLatestToast());

        // With WeChat installed a chat message goes to the served SDK, and no warning shows; the
        // SDK reads no Moments support from this client, so Moments says the version is too old.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // ShadowToast.reset clears the earlier toasts, and idle runs queued main-looper work. So a
        // null latest toast means the WeChat send showed none.
        weChat.signatures = new Signature[] {new Signature("0a1b")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ShadowToast.reset();
        main.showAppShareDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.mLlWeixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        main.showAppShareDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.mLWeixinFriend).performClick();
        assertEquals(main.getString(R.string.toast_share_weixin_version), ShadowToast.getTextOfLatestToast());

        // Weibo: missing, the code says so; installed, its share screen opens with the app's link
        // and the Weibo stand-in reports that nothing was sent.
        main.showAppShareDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.mLlSina).performClick();
        assertEquals("您还没有安装微博客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo weiboApp = new PackageInfo();
        weiboApp.packageName = "com.sina.weibo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weiboApp);
        main.showAppShareDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.mLlSina).performClick();
        // The Weibo tap starts ShareWeiBo. The test builds it from that intent and waits until it
        // finishes, and the last toast is then its failure text.
        Intent weibo = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareWeiBo.class.getName(), weibo.getComponent().getClassName());
        ShareWeiBo weiboScreen = Robolectric.buildActivity(ShareWeiBo.class, weibo).setup().get();
        MainLooper.runUntil(weiboScreen::isFinishing);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        main.showAppShareDialog();
        // The more channel hands over to the system chooser, checked the same way as outside
        // China.
        ShadowDialog.getLatestDialog().findViewById(R.id.mLlMore).performClick();
        assertSharedAppText(main);
    }

    @Test
    public void elsewhereTheSystemShareSheetOpensAtOnce() {
        Locale.setDefault(Locale.UK);
        MainActivity main = MainScreen.open();
        // shareFromDrawer still waits for a ShareDialog here, but it is not showing and the
        // chooser has already been started.
        assertFalse(shareFromDrawer(main).isShowing());
        assertSharedAppText(main);
    }

    /**
     * Selects the share item of the drawer menu, then pumps the main looper until the latest
     * dialog is a ShareDialog. That dialog is returned whether or not it is showing.
     */
    private static Dialog shareFromDrawer(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_share));
        MainLooper.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * getNextStartedActivity consumes the started intent. The chooser wraps the SEND intent under
     * EXTRA_INTENT, and its text must equal the share_planapp_2_message resource.
     */
    private static void assertSharedAppText(MainActivity main) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_planapp_2_message), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
