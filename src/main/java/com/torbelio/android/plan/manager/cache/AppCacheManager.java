/*
 * Measures and clears the app's on-disk caches and WebView data through one shared instance.
 * getInstance stores the context in a static field that the static getCacheSize and the clearing
 * methods read, so it must run before them. getCacheSize adds up the files, cache and pictures
 * directories with getDirSize and formats the total. clearAppCache and clearMyCache walk those
 * folders with clearCacheFolder, and clearWebViewCache removes cookies, WebView databases and two
 * cache subfolders through deleteFile.
 */
package com.torbelio.android.plan.manager.cache;

import android.content.Context;
import android.os.Build;
import android.webkit.ValueCallback;

import com.joy.utils.CollectionUtil;
import com.torbelio.android.plan.util.StorageUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存管理
 */
public class AppCacheManager {

    private static AppCacheManager mAppCacheManager;
    /**
     * Static, so the static getCacheSize can reach it; it holds the context that the first
     * getInstance call passed.
     */
    private static Context         mContext;

    private AppCacheManager(Context context) {
        mContext = context;
    }

    public static AppCacheManager getInstance(Context context) {
        // Only the first call creates the instance; later calls get the same instance and their
        // context argument is ignored.
        if (mAppCacheManager == null) {
            mAppCacheManager = new AppCacheManager(context);
        }
        return mAppCacheManager;
    }

    /**
     * 清空缓存目录
     * 
     * @param lastDate 早于该时间修改的缓存文件将被删除
     */
    private int clearCacheFolder(File file, long lastDate) {
        int cleanCount = 0;
        if (file != null && file.isDirectory()) {
            try {
                File[] files = file.listFiles();
                for (File childFile : files) {
                    // Children are cleared first because File.delete removes a directory only once
                    // it is empty, so a folder whose contents were all removed can then pass the
                    // age test below.
                    if (childFile.isDirectory()) {
                        cleanCount += clearCacheFolder(childFile, lastDate);
                    }
                    if (childFile.lastModified() < lastDate) {
                        if (childFile.delete()) {
                            cleanCount++;
                        }
                    }
                }
            } catch (Exception e) {
                // An exception ends the walk of this folder, and the count gathered so far is
                // still returned.
                e.printStackTrace();
            }
        }
        return cleanCount;
    }

    public static String formatFileSize(long fileS) {// 转换文件大小
        // For example, 1536 bytes becomes 1.5 in the KB branch and prints as 1.50KB. The pattern
        // always shows two decimals and leaves out a zero integer part, so 0 would print as .00B.
        java.text.DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    public static long getDirSize(File dir) {
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        if (CollectionUtil.isEmpty(files)) {
            return 0;
        }
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                // A directory adds its own length as the file system reports it, and the recursion
                // then adds what it contains.
                dirSize += file.length();
                dirSize += getDirSize(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    public static String getCacheSize() {
        long fileSize = 0;
        String cacheSize = "0KB";

        File filesDir = mContext.getFilesDir();
        File cacheDir = mContext.getCacheDir();

        fileSize += getDirSize(filesDir);
        fileSize += getDirSize(cacheDir);
        fileSize += getDirSize(StorageUtil.getPicsDir());
        // An empty total keeps the preset 0KB and does not go through formatFileSize.
        if (fileSize > 0)
            cacheSize = formatFileSize(fileSize);
        return cacheSize;
    }

    /**
     * 大于等于SDK某个版本
     */
    public static boolean isMethodsCompat(int sdkInt) {
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        return currentVersion >= sdkInt;
    }

    /**
     * 系统相关 清理所有当前的缓存
     */
    public void clearAppCache() {
        // Passing the current time makes every entry modified before this moment old enough to
        // delete.
        clearCacheFolder(mContext.getFilesDir(), System.currentTimeMillis());
        clearCacheFolder(mContext.getCacheDir(), System.currentTimeMillis());
        clearCacheFolder(StorageUtil.getPicsDir(), System.currentTimeMillis());
    }

    /**
     * 清理文件、缓存及主目录下的缓存
     */
    public void clearMyCache() {
        clearCacheFolder(mContext.getFilesDir(), System.currentTimeMillis());
        clearCacheFolder(mContext.getCacheDir(), System.currentTimeMillis());
        // Clears the home directory where clearAppCache clears the pictures directory; the other
        // two folders are the same.
        clearCacheFolder(StorageUtil.getHomeDir(), System.currentTimeMillis());
    }

    /**
     * 清理 Webview自身缓存
     */
    public void clearWebViewCache(Context context) {
        try {
            // A WebView is built with the given context only to ask whether the X5 core is active,
            // and that decides which cookie manager is cleared.
            if (new WebView(context).getX5WebViewExtension() != null) {
                CookieManager.getInstance().removeAllCookie();// 清理cookie
            } else {
                if (isMethodsCompat(Build.VERSION_CODES.LOLLIPOP)) {
                    // From API 21 the asynchronous removeAllCookies is used, and the empty
                    // callback ignores its outcome.
                    android.webkit.CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean value) {
                        }
                    });// 清理cookie
                } else {
                    android.webkit.CookieManager.getInstance().removeAllCookie();// 清理cookie
                }
            }
            mContext.deleteDatabase("webview.db");
            mContext.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These folders sit outside the try, so they are still deleted when cookie or database
        // clearing throws.
        File mWebViewCacheFile = new File(mContext.getCacheDir().getAbsolutePath() + "/webviewCache");
        File mAppWebViewCacheFile = new File(mContext.getCacheDir().getAbsolutePath() + "/app_webview");
        if (mWebViewCacheFile.exists()) {
            deleteFile(mWebViewCacheFile);
        }
        if (mAppWebViewCacheFile.exists()) {
            deleteFile(mAppWebViewCacheFile);
        }
    }

    /**
     * 递归删除 文件下的所有文件及文件夹
     * @param file 当前文件
     */
    public void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }

        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            // Contents are deleted first so that the final delete below finds the directory empty.
            File files[] = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                this.deleteFile(files[i]);
            }
        }
        file.delete();
    }
}
