package com.torbelio.android.plan.util;

import android.content.Context;

import com.torbelio.android.plan.QyerApplication;

import java.io.File;

/**
 * The app's own folders: the home folder on external app storage (internal when there is none)
 * and the picture folder inside it. Both are created on demand.
 */
public class StorageUtil {

    public static File getHomeDir() {
        Context context = QyerApplication.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "plan");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getPicsDir() {
        File dir = new File(getHomeDir(), "pics");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
