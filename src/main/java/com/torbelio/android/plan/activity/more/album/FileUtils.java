/*
 * Builds File paths for JPEG images, in the shared Pictures folder when external storage is
 * mounted and in the app's cache folder otherwise. Only the path object is made; no file is
 * created on disk.
 */
package com.torbelio.android.plan.activity.more.album;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片相关工具类
 */
public class FileUtils {

    /**
     * The name is "multi_image_" plus the current time to the second in the pattern
     * yyyyMMdd_HHmmss, then ".jpg", so two calls within the same second return the same path.
     */
    public static File createTmpFile(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            String imageName = "multi_image_" + timeStamp + "";
            return new File(pictureDir, imageName + ".jpg");
        } else {
            File cacheDir = context.getCacheDir();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            String imageName = "multi_image_" + timeStamp + "";
            return new File(cacheDir, imageName + ".jpg");
        }
    }

    /**
     * The given name is used as is with ".jpg" appended, so a name that already ends in .jpg gets
     * the suffix twice.
     */
    public static File createTmpFile(Context context, String imageName) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            return new File(pictureDir, imageName + ".jpg");
        } else {
            File cacheDir = context.getCacheDir();
            return new File(cacheDir, imageName + ".jpg");
        }
    }
}
