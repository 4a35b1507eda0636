/*
 * Drives the invite screen that a plan's Together tab opens, and checks each way it hands out the
 * plan's invitation link. invite() walks from a plan's detail screen through the Together tab's
 * add button and returns the invite screen. click() taps one option and runs the main looper so
 * the next tap counts; the fans test reuses both helpers. The test decodes the shown QR image back
 * to text and compares it, and the copied link, with the link ShareConsts builds from the plan id.
 */
package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.share.ShareConsts;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Invite companions by the plan's QR code, a shared or copied link, or a search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxAddPlanTogetherActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, so the server is up before a plan is opened.
        StandInServer.start();
    }

    static ToolBoxAddPlanTogetherActivity invite(PlanDetailActivity detail) {
        PlanTogetherActivity together = ToolBoxTab.start(PlanTogetherActivity.class, ToolBoxTab.tap(detail, ToolBoxTab.TOGETHER));
        // Runs the main looper until the add button is shown, so the click below reaches a visible
        // button.
        MainLooper.runUntil(() -> together.findViewById(R.id.fbAddTother).isShown());
        together.findViewById(R.id.fbAddTother).performClick();
        // Robolectric only records the intent the click started; ToolBoxTab.start turns that
        // recorded intent into a running activity of the given class.
        return ToolBoxTab.start(ToolBoxAddPlanTogetherActivity.class, shadowOf(together).getNextStartedActivity());
    }

    /** Taps one option; the options ignore a second tap until the main looper has run. */
    static void click(View option) {
        option.performClick();
        // Runs every task the click posted to the main looper, including any screen start it
        // scheduled, before the caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theQrCodeAndTheCopiedLinkCarryThePlansInvitation() throws Exception {
        PlanDetailActivity detail = ToolBoxTab.open("北京周末");
        ToolBoxAddPlanTogetherActivity invite = invite(detail);
        // The expected text for both the QR code and the clipboard, built from this plan's id.
        String link = ShareConsts.get_appPlan_url__2Together(detail.getPlanId());

        ImageView code = invite.findViewById(R.id.ivQCode);
        // The image is read only once its drawable is a BitmapDrawable, the type the cast below
        // needs.
        MainLooper.runUntil(() -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the whole bitmap into pixels, with the width as the row stride, which is the ARGB
        // array RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing turns the pixels into luminance, binarizes them and decodes the QR symbol; decode
        // throws if it finds no code, which fails the test.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(link, read);

        click(invite.findViewById(R.id.tvCopyLink));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // getText returns the clip's text; it equals the link only if the copy option wrote this
        // plan's link.
        assertEquals(link, clipboard.getText().toString());

        click(invite.findViewById(R.id.tvEmail));
        // The tvEmail option is expected to start SearchAllInActivity; only the class of the
        // started intent is compared.
        assertEquals(SearchAllInActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        click(invite.findViewById(R.id.tvWX));
        // This machine has no WeChat: the stand-in SDK says so, as the app would on a phone without it.
        assertEquals(invite.getString(R.string.toast_share_weixin_not_install), ShadowToast.getTextOfLatestToast());
    }
}
