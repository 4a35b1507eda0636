package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.rentalor.view.photoview2.PhotoView;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.more.album.ImageCropActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.bean.EventInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** The cover of a place the user made: picked from the device, cropped, uploaded and kept by the plan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PoiDetailCoverTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any test opens a screen that calls it.
        StandInServer.start();
    }

    @Test
    public void customPlaceTakesACoverPickedFromTheDeviceAndCropped() throws Exception {
        // Logs in as a second user, whose token the final server query passes as oauth_token.
        DemoUser.logIn("kenji", "kenji123");
        // Adds two device photos, so the picker grid holds them plus one leading item (1 + 2); in
        // the second test, position 0 starts the camera.
        DevicePhotos.add(2);
        EventInfo row = new EventInfo();
        row.id = "3502";
        row.pid = "0";
        row.oneday_id = "3503";
        row.type = 1;
        row.cn_name = "宁曼路咖啡馆";
        Activity day = Screens.caller();
        // Starts the detail from a plain caller as a day's list does; Screens.opened then builds
        // the started activity from the parcelled intent.
        PoiDetailActivity.startPoiDetailActivityFromOneDay(day, row.toPlanPoi(), "9005");
        PoiDetailActivity detail = Screens.opened(day);
        TextView coverHint = detail.findViewById(R.id.tvPicTotal);
        // Waits until the hint shows the upload-cover prompt, which means the place has loaded
        // before the cover is tapped.
        MainLooper.runUntil(() -> "点击上传封面".equals(coverHint.getText().toString()));

        detail.findViewById(R.id.frescoImageView).performClick();
        MultiImageSelectorActivity picker = Screens.opened(detail);
        GridView grid = picker.findViewById(R.id.gvMultiImage);
        // Device photos load after the picker opens, so this waits for the grid to hold both
        // photos and the leading item.
        MainLooper.runUntil(() -> grid.getAdapter().getCount() == 1 + 2);
        // Position 1 is the first device photo; a single tap is the whole selection here, so its
        // result goes straight back to the detail.
        grid.performItemClick(null, 1, 1);
        Screens.returnResult(detail, picker);

        // The detail screen starts the cropper next, so the cropper is opened from the detail, not
        // from the picker.
        ImageCropActivity crop = Screens.opened(detail);
        PhotoView photo = crop.findViewById(R.id.pvPhoto);
        // Waits until the window has a size and the photo view has its image, so the crop
        // confirmed below has both.
        MainLooper.runUntil(() -> Screens.laidOut(crop.getWindow().getDecorView()) && photo.getDrawable() != null);
        shadowOf(crop).clickMenuItem(R.id.menu_album_ok);
        Screens.returnResult(detail, crop);

        // Polls the detail of place 3502 with this user's token until it names an uploaded picture
        // key, which shows the upload finished and the plan saved it.
        MainLooper.runUntil(() -> {
            try {
                return Screens.server("plan/poi/detail", "id", "3502", "oauth_token", "kenji-token-1003").contains("picture/file?key=");
            } catch (Exception e) {
                // The condition lambda cannot throw checked exceptions, so a failed request ends
                // the test here instead of being retried.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aCoverTakenWithTheCameraIsKeptWhenThePickerIsRecreatedMeanwhile() throws Exception {
        // Adds no device photos, so the grid holds only the item at position 0, which starts the
        // camera.
        DevicePhotos.add(0);
        Activity caller = Screens.caller();
        // Registers a fake activity that answers ACTION_IMAGE_CAPTURE in the default category, so
        // the picker finds a camera app to start for a result.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(caller.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(caller.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // Starts single-pick mode with request code 101; the started intent is replayed into a
        // picker built through a controller, so that it can be recreated.
        MultiImageSelectorActivity.startActivitySingle4Result(caller, true, 101);
        ActivityController<MultiImageSelectorActivity> picker = Robolectric.buildActivity(MultiImageSelectorActivity.class,
                Screens.parceled(shadowOf(caller).getNextStartedActivity())).setup();
        ((GridView) picker.get().findViewById(R.id.gvMultiImage)).performItemClick(null, 0, 0);
        // Keeps the capture request so its request code can answer it after the recreation.
        ShadowActivity.IntentForResult shot = shadowOf(picker.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());

        // The system drops the picker while the camera is in front, and brings it back for the photo.
        picker.recreate();
        // The new picker instance gets RESULT_OK with no data intent, so the photo path it returns
        // can only come from what it kept across the recreation.
        shadowOf(picker.get()).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        assertTrue(picker.get().isFinishing());
        // The result is a one-item list under the picker's result extra, holding exactly the photo
        // the camera produced.
        assertEquals(Collections.singletonList(DevicePhotos.lastTaken()),
                shadowOf(picker.get()).getResultIntent().getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
    }
}
