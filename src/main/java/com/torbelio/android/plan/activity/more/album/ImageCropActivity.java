/*
 * Shows an image from a file path in a zoomable view with a crop frame and returns the cropped
 * area as encoded bytes. A caller starts it through one of the two static startActivityForResult
 * methods, which put the path and, optionally, the frame ratio in the intent. The OK menu item
 * crops, encodes, frees the bitmap and finishes with the bytes under
 * RESULT_EXTRA_BITMAP_PLAN_COVER; if the crop yields nothing, it shows an error and finishes with
 * no result.
 */
package com.torbelio.android.plan.activity.more.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.view.photoview2.PhotoView;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;

/**
 *            图片裁剪页
 */

public class ImageCropActivity extends QyerActionBarActivity {

    /**
     * Intent extra key under which callers read the cropped image bytes from the result.
     */
    public static final String	RESULT_EXTRA_BITMAP_PLAN_COVER	= "plancover";

    /**
     * Set in initContentView; the OK handler crops from it.
     */
    private PhotoView			mPvPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_cover_edit);
    }


    @Override
    protected void initTitleView() {
        setSupportActionBar(getToolbar());
        setTitle(R.string.activity_title_imagecrop);
        addTitleLeftBackView();
    }

    @Override
    protected void initData() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_album, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_album_ok);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null && item.getItemId() == R.id.menu_album_ok) {
            Bitmap clip = mPvPhoto.clip(1080);
            if (clip != null) {
                // The bitmap is encoded first and only then recycled, since it is not needed once
                // the bytes exist.
                byte[] bytes = ImageUtil.bitmapToByteArray(clip, 90);

                if (clip != null && !clip.isRecycled()) {
                    clip.recycle();
                }

                if (LogMgr.isDebug() && bytes != null) {
                    // Integer division, so for example 150000 bytes are logged as 146 kb.
                    LogMgr.i("bytes size():"+bytes.length/1024   +" kb");
                }

                finishForResult(bytes);
            } else {
                // Finishing without setResult gives the caller RESULT_CANCELED and no data.
                showToast(R.string.error_image_crop);
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
	protected void initContentView() {
		mPvPhoto = (PhotoView)findViewById(R.id.pvPhoto);
		// The extra holds a plain file path rather than a URI; it is turned into one below.
		String imageUri = getIntent().getStringExtra("imageUri");
		// Without a "scale" extra, as from the three-argument starter, the crop frame uses 1.6363.
		float scale = getIntent().getFloatExtra("scale", 1.6363f);
		mPvPhoto.setClipable(true, scale);


		String picPath = "file://" + imageUri;

		LogMgr.i("ImageCropActivity   picPath："+picPath);

		mPvPhoto.setImageUri(Uri.parse(picPath), Consts.screenWidth, Consts.screenHeight);

	}


    /**
     * Returns RESULT_OK with the byte array as the only extra, then closes the screen.
     */
    private void finishForResult(byte[] bytes) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_EXTRA_BITMAP_PLAN_COVER, bytes);
        setResult(RESULT_OK, intent);
        finish();
	}
	
	/**
	 * 启动
	 */
	public static void startActivityForResult(Activity activity, String imageUriPath, int requestCode) {
		// A null activity or path starts nothing and reports nothing back to the caller.
		if (null == activity || imageUriPath == null)
			return;
		
		Intent intent = new Intent();
		intent.setClass(activity, ImageCropActivity.class);
        intent.putExtra("imageUri", imageUriPath);
        activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Same as the method above, and it also passes the crop frame ratio as the "scale" extra.
	 */
	public static void startActivityForResult(Activity activity, String imageUriPath, float scale, int requestCode) {
		if (null == activity || imageUriPath == null)
			return;

		Intent intent = new Intent();
		intent.setClass(activity, ImageCropActivity.class);
		intent.putExtra("imageUri", imageUriPath);
		intent.putExtra("scale", scale);
		activity.startActivityForResult(intent, requestCode);
	}
}
