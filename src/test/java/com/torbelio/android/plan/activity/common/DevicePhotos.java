/*
 * Serves photos to the app as a phone's gallery would. add() writes small JPEG files under the
 * cache's DCIM folder and records a MediaStore row for each in ROWS. The Gallery provider,
 * registered under the MediaStore authority, returns those rows as a cursor. A camera writing
 * through insert() gets a new content URI mapped to a file path in TAKEN, and a later query of
 * that URI returns just that path. All of this state is static, so it carries over between calls
 * for as long as the class stays loaded.
 */
package com.torbelio.android.plan.activity.common;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The device's photos: picture files and the MediaStore rows that name them, as a phone's gallery holds them. */
final class DevicePhotos {

    /**
     * Rows are kept newest first, each holding path, file name, date added and id in the column
     * order query() declares.
     */
    private static final List<Object[]> ROWS = new ArrayList<>();
    /**
     * Maps the string form of each URI insert() handed out to the file path it stands for. Its
     * size sets the id of the next URI.
     */
    private static final Map<String, String> TAKEN = new LinkedHashMap<>();
    /**
     * Set by each insert(), so it names the most recent camera photo.
     */
    private static String lastTaken;

    private DevicePhotos() {
    }

    /** Adds count photos (newest last) with read permission granted; returns their paths. */
    static List<String> add(int count) throws IOException {
        // Grants READ_MEDIA_IMAGES so the app's permission check passes, then registers Gallery so
        // queries against MediaStore.AUTHORITY reach it.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Ids continue from the rows already added: add(2) followed by add(1) gives ids 1, 2
            // and then 3.
            int id = ROWS.size() + 1;
            File file = new File(dir, "IMG_" + id + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            // Each photo gets a different red value, 40 × id mod 256: id 1 gives 40, and id 7
            // gives 280 mod 256 = 24.
            bitmap.eraseColor(Color.rgb(40 * id % 256, 120, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Inserting at index 0 keeps ROWS newest first. The date added of 1700000000 plus id
            // makes each later photo's DATE_ADDED larger.
            ROWS.add(0, new Object[]{file.getAbsolutePath(), file.getName(), 1700000000L + id, (long) id});
            // Paths are returned oldest first, the reverse of the order in ROWS.
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** The file of the photo a camera took last, or null. */
    static String lastTaken() {
        return lastTaken;
    }

    /** The image rows, newest first, with the columns the picker asks for. */
    public static class Gallery extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // URIs from insert() are matched by their string form, and such a query yields a
            // one-column cursor with that photo's path.
            if (TAKEN.containsKey(uri.toString())) {
                // A photo the camera took: its own row.
                MatrixCursor taken = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                taken.addRow(new Object[]{TAKEN.get(uri.toString())});
                return taken;
            }
            // Any other URI gets every row with these four columns. The projection, selection and
            // sort order are ignored.
            String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /** The entry a camera app writes its new photo into. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids start at 1000 and count the earlier inserts: the first insert gives …/1000 and
            // the second …/1001.
            Uri taken = ContentUris.withAppendedId(uri, 1000 + TAKEN.size());
            // The path is built from the DISPLAY_NAME the caller supplies, in the same DCIM
            // folder. No file is written here.
            lastTaken = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM"),
                    values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)).getAbsolutePath();
            TAKEN.put(taken.toString(), lastTaken);
            return taken;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Delete and update change nothing and report zero affected rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
