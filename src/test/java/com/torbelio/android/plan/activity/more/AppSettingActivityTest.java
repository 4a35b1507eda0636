/*
 * Opens AppSettingActivity with the intent from the main screen's drawer item. One long test then
 * walks its rows: cache size and clearing, the push switch, a currency pick returned as an
 * activity result, the update check and its download, the agreement page, the recommend switch and
 * logout. Each tap goes through click, which idles the main looper, so direct effects show at
 * once. Effects that depend on the server are awaited with MainLooper.runUntil. Two short tests
 * check that a file in the app's cache folder counts toward the shown size, and that
 * QyerUpdate.getRequest gives a second, newer URL its own request.
 */
package com.torbelio.android.plan.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.MainScreen;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.CurrencyListActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.more.update.QyerUpdate;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;
import com.torbelio.android.plan.util.StorageUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AppSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void settingsClearTheCacheSwitchPushPickCurrencyCheckUpdatesAndLogOut() throws Exception {
        // Written before the screen opens, since the shown size is read when the screen is set up.
        try (FileOutputStream picture = new FileOutputStream(new File(StorageUtil.getPicsDir(), "cached.jpg"))) {
            picture.write(new byte[4096]);
        }
        Intent intent = MainScreen.drawerItem(MainScreen.open(), R.id.nav_setting);
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, intent).setup().get();
        LanTingXiHeiTextView cache = settings.findViewById(R.id.tvCacheCount);
        // 4096 bytes / 1024 = 4, shown with two decimals as "4.00KB".
        assertEquals("4.00KB", cache.getText().toString());

        click(settings, R.id.rlCache);
        // Clearing asks first; tvConfirm starts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        MainLooper.runUntil(() -> settings.getString(R.string.success_clear).equals(ShadowToast.getTextOfLatestToast()));
        // Zero is shown as "0KB", without decimals, unlike nonzero sizes.
        assertEquals("0KB", cache.getText().toString());

        // Push is on by default, and one tap turns it off in the common prefs.
        assertTrue(QyerApplication.getCommonPrefs().isAcceptPush());
        click(settings, R.id.rlPushNotify);
        assertFalse(QyerApplication.getCommonPrefs().isAcceptPush());

        click(settings, R.id.rlCurrency);
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(CurrencyListActivity.class.getName(), pick.getComponent().getClassName());
        // A rate handed back as if CurrencyListActivity had returned it under "data".
        DB_QyerRate yen = new DB_QyerRate("日元", "JPY", 0.047f, false);
        // receiveResult delivers the result to the screen as a finished pick.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", yen));
        // The pick must reach both the common prefs, by unit name, and the tvCurrency row, by type
        // name.
        assertEquals("JPY", QyerApplication.getCommonPrefs().getSystemCurrencyDefault().getUnitName());
        assertEquals(yen.getTypeName(), ((LanTingXiHeiTextView) settings.findViewById(R.id.tvCurrency)).getText().toString());

        // The server's newest release (3.6.0) is above this build: the update dialog tells what changed,
        // and with the storage permission its update button enqueues the release's download.
        click(settings, R.id.rlUpdate);
        // The update check is asynchronous, so the test waits for the AlertDialog to appear.
        MainLooper.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView changes = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Weather for every city of a plan.", changes.getText().toString());
        // The download needs storage permission, so it is granted before the update button is
        // tapped.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that the download request is enqueued before DownloadManager is read.
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        // Request 0 is the first download enqueued with the shadow DownloadManager.
        assertEquals("https://www.planner.example/getapp/plan-3.6.0.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        click(settings, R.id.rlAgreement);
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
        // Only checks that the extras mention the page; the extra's key is not pinned.
        assertTrue(page.getExtras().toString().contains("user_agreement.html"));

        click(settings, R.id.rlCloseRecommend);
        // The recommend switch goes through the server, so the test waits for its toast.
        MainLooper.runUntil(() -> settings.getString(R.string.tips_recommend_switch).equals(ShadowToast.getTextOfLatestToast()));

        click(settings, R.id.rlLogout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvConfirm).performClick();
        // The logout toast shows as soon as confirm is tapped, with no wait, and the dialog must
        // close.
        assertEquals(settings.getString(R.string.success_login_out), ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void theCacheSizeCountsTheAppsCacheFolder() throws Exception {
        // Goes in the app's cache folder rather than the pictures folder; 2048 / 1024 gives
        // "2.00KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        try {
            Intent intent = MainScreen.drawerItem(MainScreen.open(), R.id.nav_setting);
            AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, intent).setup().get();
            assertEquals("2.00KB", ((LanTingXiHeiTextView) settings.findViewById(R.id.tvCacheCount)).getText().toString());
        } finally {
            // Deleted in finally, so later tests do not count it even if an assertion fails.
            cached.delete();
        }
    }

    @Test
    public void aLaterUpdateDownloadsItsOwnRelease() {
        // The first update is fetched, then a newer release is offered in the same run of the app.
        QyerUpdate.getRequest("https://www.planner.example/getapp/plan-3.5.9.apk");
        DownloadManager.Request newer = QyerUpdate.getRequest("https://www.planner.example/getapp/plan-3.6.1.apk");
        // The request must carry the newer URL, not the one from the first call.
        assertEquals("https://www.planner.example/getapp/plan-3.6.1.apk", shadowOf(newer).getUri().toString());
    }

    /** A tap, then the main looper runs: the bound rows take one click at a time. */
    private static void click(Activity screen, int id) {
        // Taps, then idles the main looper so the row's effect is done before the next step.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
