/*
 * Takes PlanSettingActivity through each of its edits on one settings screen, in a fixed order:
 * the title through TogetherTitleEdit, the open switch, the start date through a DatePickerDialog,
 * and the cover through the image picker and the crop screen. The plan is the two-day plan named
 * 北京周末, reached from My plans via PlanScreens.detail. After each step the test waits for the
 * change to show in the plan that plan() reads afresh from the server, and where the screen shows
 * it, on the screen too.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.more.album.ImageCropActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Plan settings, from the plan detail's menu: title, public switch, start date and cover. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PlanSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void changesTitlePublicSwitchStartDateAndCoverOnTheServer() throws Exception {
        // PlanScreens.detail logs the demo user in and returns only once the list holds the 2 day
        // rows plus the add row and the ad row.
        PlanDetailActivity detail = PlanScreens.detail("北京周末", 2);
        // The toBaseInfo menu item starts the settings screen; its intent is read back and the
        // screen is built from it.
        shadowOf(detail).clickMenuItem(R.id.toBaseInfo);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlanSettingActivity.class.getName(), intent.getComponent().getClassName());
        PlanSettingActivity settings = Robolectric.buildActivity(PlanSettingActivity.class, intent).setup().get();
        TextView title = settings.findViewById(R.id.tvTitle);
        assertEquals("北京周末", title.getText().toString());

        // the title, through the title editor; an empty one is refused there
        title.performClick();
        Intent editIntent = shadowOf(settings).getNextStartedActivity();
        TogetherTitleEdit editor = Robolectric.buildActivity(TogetherTitleEdit.class, editIntent).setup().get();
        ((EditText) editor.findViewById(R.id.etText)).setText("  ");
        // A title of only spaces is refused with the no-empty-title toast, so the editor treats
        // blank text as empty.
        shadowOf(editor).clickMenuItem(R.id.save);
        assertTrue(ShadowToast.showedToast(editor.getString(R.string.tips_title_no_empty)));
        ((EditText) editor.findViewById(R.id.etText)).setText("北京三日");
        shadowOf(editor).clickMenuItem(R.id.save);
        // The editor's result code and intent are handed to the settings screen by hand, as the
        // system would do on return; only then does the settings screen act on the new title.
        shadowOf(settings).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Two waits are needed: one for planner_name on the server, one for the settings screen's
        // own title view.
        MainLooper.runUntil(() -> "北京三日".equals(plan().optString("planner_name")));
        MainLooper.runUntil(() -> "北京三日".equals(title.getText().toString()));

        // public: the switch reads "private"
        settings.findViewById(R.id.switchOpen).performClick();
        MainLooper.runUntil(() -> ShadowToast.showedToast("行程已公开"));
        // Read only after the toast has shown, so the server is expected to hold is_opened 1 by
        // then.
        assertEquals(1, plan().optInt("is_opened"));

        settings.findViewById(R.id.tvTime).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is the fifth month. The server keeps the date
        // zero-padded in start_time_format, while tvTime shows it without padding.
        date.updateDate(2026, 4, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.runUntil(() -> "2026-05-01".equals(plan().optString("start_time_format")));
        MainLooper.runUntil(() -> "2026-5-1".equals(((TextView) settings.findViewById(R.id.tvTime)).getText().toString()));

        // the cover: a photo the picker hands back, cropped, uploaded and attached
        settings.findViewById(R.id.ivPlanPhoto).performClick();
        // Tapping the cover starts MultiImageSelectorActivity, whose answer is a string list under
        // select_result.
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add("/sdcard/DCIM/great-wall.jpg");
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Intent crop = shadowOf(settings).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        // The picked path is passed on unchanged to the crop screen as imageUri.
        assertEquals("/sdcard/DCIM/great-wall.jpg", crop.getStringExtra("imageUri"));
        // The crop screen answers with image bytes under plancover. Any bytes serve, since the
        // test only checks that the cover becomes a /picture/file?key= link after the upload.
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("plancover", new byte[] {1, 2, 3, 4}));
        MainLooper.runUntil(() -> plan().optString("cover").contains("/picture/file?key="));
    }

    /**
     * Reads plan 9002 afresh from the server on each call, so every wait sees the server's current
     * state. The id must be the plan named 北京周末 that the test opens.
     */
    private static JSONObject plan() {
        return (JSONObject) ServerData.post("plan/route/preview", "plan_id", "9002");
    }
}
