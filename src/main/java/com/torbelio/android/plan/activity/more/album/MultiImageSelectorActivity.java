/*
 * Lets the user pick image paths from the device's MediaStore and returns them to the caller. The
 * static starters pack the options into the intent, readIntent unpacks them, and initViews wires
 * the grid, the album button and the done button, then either loads images or asks for the read
 * permission first. Loading runs the query on a worker thread and hands the list back to the main
 * thread, where it is split into one album per directory. Every pick goes into mResultList, which
 * feeds the grid's ticks, the done label and the final result. A camera capture is written into a
 * new MediaStore row whose Uri is kept in the saved state so it survives recreation.
 */
package com.torbelio.android.plan.activity.more.album;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Photo picker: lists the device's images (MediaStore), newest first, by album; the first tile
 * may take a photo. In multi mode the user ticks up to the count the caller asks for and taps
 * "done"; in single mode a tap picks at once. The paths come back under EXTRA_RESULT
 * ("select_result") with RESULT_OK.
 */
public class MultiImageSelectorActivity extends BaseActivity {

    /**
     * Extras read by readIntent; when one is absent it falls back to the camera tile shown, 9
     * images and MODE_MULTI.
     */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /**
     * Honoured only in MODE_MULTI; in single mode the list is ignored, so a tap returns exactly
     * one path.
     */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult ignore answers meant
     * for other requests.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_PERMISSION = 110;
    /**
     * Bundle key for mCameraUri, so a capture can still be matched if the screen is recreated
     * while the camera app runs.
     */
    private static final String STATE_CAMERA_URI = "camera_uri";

    /**
     * Column order matters: queryImages reads them by index, 0 path, 1 display name, 2 date added,
     * 3 id.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID};

    private boolean mShowCamera;
    private int mMaxCount;
    private int mMode;
    /**
     * Picked paths in pick order; shared by the grid's ticks, the done label and the returned
     * result.
     */
    private final ArrayList<String> mResultList = new ArrayList<>();

    private GvImageAdapter mAdapter;
    private TextView mTvFolder;
    private TextView mTvDone;
    /**
     * Index 0 is the all-images album, followed by one album per directory in the order
     * onImagesLoaded first met them.
     */
    private final List<Folder> mFolders = new ArrayList<>();
    /**
     * The MediaStore row a pending capture writes into; non-null only from openCamera until its
     * result is handled.
     */
    private Uri mCameraUri;

    /**
     * Multi (mode MODE_MULTI) or single (MODE_SINGLE) pick of at most maxCount images.
     *
     * @param defaultSelected paths shown ticked at the start; may be null
     */
    public static void startActivity4Result(Activity activity, boolean showCamera, int maxCount, int mode,
                                            ArrayList<String> defaultSelected, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_SELECT_COUNT, maxCount);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        // A null list is left out of the intent, so readIntent gets no default list at all.
        if (defaultSelected != null) {
            intent.putStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST, defaultSelected);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivitySingle4Result(Activity activity, boolean showCamera, int requestCode) {
        startActivity4Result(activity, showCamera, 1, MODE_SINGLE, null, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        startActivitySingle4Result(activity, true, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending capture's Uri so onActivityResult can still match it after
            // recreation.
            mCameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
        }
        setContentView(R.layout.act_multi_image_selector);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraUri != null) {
            outState.putParcelable(STATE_CAMERA_URI, mCameraUri);
        }
    }

    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        mShowCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        // Floors the count at one: a missing extra gives 9, while 0 or -2 both become 1, so the
        // limit check in onImageClick lets at least one pick through.
        mMaxCount = Math.max(1, intent.getIntExtra(EXTRA_SELECT_COUNT, 9));
        mMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (mMode == MODE_MULTI && defaults != null) {
            mResultList.addAll(defaults);
        }
    }

    @Override
    protected void initToolbar() {
        showBackButton();
        setTitle(R.string.album_title);
    }

    @Override
    protected void initViews() {
        GridView gridView = (GridView) findViewById(R.id.gvMultiImage);
        mTvFolder = (TextView) findViewById(R.id.tvMultiImageFolder);
        mTvDone = (TextView) findViewById(R.id.tvMultiImageDone);
        mAdapter = new GvImageAdapter(mShowCamera);
        mAdapter.showSelectIndicator(mMode == MODE_MULTI);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means the camera tile only while the adapter shows it; every other
                // position is handed to the adapter to resolve.
                if (mAdapter.isShowCamera() && position == 0) {
                    openCamera();
                } else {
                    onImageClick(mAdapter.getItem(position));
                }
            }
        });
        mTvFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolderChooser();
            }
        });
        mTvDone.setVisibility(mMode == MODE_MULTI ? View.VISIBLE : View.GONE);
        mTvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateDone disables the button when nothing is picked; this check also keeps an
                // empty result from being returned.
                if (!mResultList.isEmpty()) {
                    finishWithResult();
                }
            }
        });
        updateDone();
        // Without the read permission the grid stays empty until onRequestPermissionsResult sees a
        // grant and loads.
        if (hasReadPermission()) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{readPermission()}, REQUEST_PERMISSION);
        }
    }

    private static String readPermission() {
        // API 33 and later use the image-only media permission; older versions need the general
        // external-storage one.
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private boolean hasReadPermission() {
        return ContextCompat.checkSelfPermission(this, readPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        // Only one permission is requested, so the first grant result decides; an empty array
        // counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            showToast(R.string.album_no_permission);
        }
    }

    /**
     * Reads the images off the main thread, then shows all of them and builds the album list.
     */
    private void loadImages() {
        // A handler on the main looper, so the loaded list reaches the views on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<GvImage> images = queryImages();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update when the screen is already closing, since the query may
                        // finish after the user has left.
                        if (!isFinishing()) {
                            onImagesLoaded(images);
                        }
                    }
                });
            }
        }).start();
    }

    private List<GvImage> queryImages() {
        List<GvImage> images = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only JPEG and PNG rows, newest first by date added, so the all-images album and each
            // album's cover start with the latest image.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return images;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Drops rows with no path or whose file no longer exists, so every listed path
                // points at a file.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                images.add(new GvImage(path, cursor.getString(1), cursor.getLong(2), String.valueOf(cursor.getLong(3))));
            }
        } catch (SecurityException e) {
            // no permission: nothing to list
        } finally {
            // Closes the cursor on every exit, including the early return above and a denied
            // query.
            if (cursor != null) {
                cursor.close();
            }
        }
        // After a SecurityException this returns whatever rows were gathered before it, usually
        // none.
        return images;
    }

    private void onImagesLoaded(List<GvImage> images) {
        mFolders.clear();
        Folder all = new Folder();
        all.name = getString(R.string.album_all_images);
        all.path = "";
        all.images = images;
        // The all-images album's cover is the newest image, or null when nothing was found.
        all.cover = images.isEmpty() ? null : images.get(0);
        mFolders.add(all);
        // LinkedHashMap keeps albums in the order their newest image appears. Example: /a/x.jpg,
        // /b/y.jpg, /a/z.jpg, newest first, give album a (2 images, cover x.jpg), then album b (1
        // image, cover y.jpg), after the all-images one.
        Map<String, Folder> byDir = new LinkedHashMap<>();
        for (GvImage image : images) {
            File dir = new File(image.path).getParentFile();
            // A path with no parent directory is listed only under all images.
            if (dir == null) {
                continue;
            }
            String dirPath = dir.getAbsolutePath();
            Folder folder = byDir.get(dirPath);
            if (folder == null) {
                folder = new Folder();
                folder.name = dir.getName();
                folder.path = dirPath;
                folder.cover = image;
                folder.images = new ArrayList<>();
                byDir.put(dirPath, folder);
            }
            folder.images.add(image);
        }
        mFolders.addAll(byDir.values());
        showFolder(all);
    }

    private void showFolder(Folder folder) {
        mTvFolder.setText(folder.name);
        // The adapter gets a copy rather than the album's own list, then the current picks, so
        // ticks carry over when the album changes.
        mAdapter.setData(new ArrayList<>(folder.images));
        mAdapter.setDefaultSelected(mResultList);
    }

    private void showFolderChooser() {
        if (mFolders.isEmpty()) {
            return;
        }
        // Names are built in mFolders order, so the dialog's which index maps straight back to the
        // album; each name carries its image count, such as "Camera (12)".
        String[] names = new String[mFolders.size()];
        for (int i = 0; i < names.length; i++) {
            Folder folder = mFolders.get(i);
            names[i] = folder.name + " (" + folder.images.size() + ")";
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> showFolder(mFolders.get(which)))
                .show();
    }

    private void onImageClick(GvImage image) {
        if (image == null) {
            return;
        }
        // Single mode replaces any pick and returns at once.
        if (mMode == MODE_SINGLE) {
            mResultList.clear();
            mResultList.add(image.path);
            finishWithResult();
            return;
        }
        // Multi mode toggles: a picked path is removed, and a new one is added only below the
        // limit. With a limit of 3 and 3 picked, tapping a fourth shows the limit message and
        // changes nothing.
        if (mResultList.contains(image.path)) {
            mResultList.remove(image.path);
        } else {
            if (mResultList.size() >= mMaxCount) {
                showToast(getString(R.string.album_select_limit, mMaxCount));
                return;
            }
            mResultList.add(image.path);
        }
        // Reached only after the list changed, so the grid's tick and mResultList stay in step.
        mAdapter.select(image);
        updateDone();
    }

    private void updateDone() {
        // Shows the picked count against the limit, such as 2 and 9.
        mTvDone.setText(getString(R.string.album_done_count, mResultList.size(), mMaxCount));
        mTvDone.setEnabled(!mResultList.isEmpty());
    }

    /**
     * Takes a photo into a new MediaStore entry (no file provider needed), returned as a pick.
     */
    private void openCamera() {
        // In multi mode a capture becomes one more pick, so it is refused once the limit is
        // reached.
        if (mMode == MODE_MULTI && mResultList.size() >= mMaxCount) {
            showToast(getString(R.string.album_select_limit, mMaxCount));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No app can take the photo, so nothing is inserted.
        if (intent.resolveActivity(getPackageManager()) == null) {
            showToast(R.string.album_no_camera);
            return;
        }
        ContentValues values = new ContentValues();
        // Only the temp file's name is used, as the new row's display name; the photo itself is
        // written to the MediaStore row.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, FileUtils.createTmpFile(this).getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // Insert may throw or return null; both end in the no-camera message with no pending
            // capture.
            mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            mCameraUri = null;
        }
        if (mCameraUri == null) {
            showToast(R.string.album_no_camera);
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        // Lets the camera app write to the row this app created.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, and a camera result when no capture is pending.
        if (requestCode != REQUEST_CAMERA || mCameraUri == null) {
            return;
        }
        Uri uri = mCameraUri;
        // Cleared before use, so the same row is never handled twice.
        mCameraUri = null;
        String path = resultCode == RESULT_OK ? pathOf(uri) : null;
        if (path == null) {
            // A cancelled or unreadable capture removes its empty row so it does not stay in
            // MediaStore.
            getContentResolver().delete(uri, null, null);
            return;
        }
        // In multi mode the photo joins the earlier picks; in single mode the list is empty here,
        // so the photo is the only path returned.
        mResultList.add(path);
        finishWithResult();
    }

    private String pathOf(Uri uri) {
        Cursor cursor = null;
        try {
            // Reads the new row's file path; an empty cursor or any failure gives null.
            cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // A copy, so the result does not share the activity's list.
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(mResultList));
        setResult(RESULT_OK, data);
        finish();
    }
}
