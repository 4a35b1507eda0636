/*
 * Replacement for the maker's library com.joy.utils (not served), written from its callers:
 * logging through android.util.Log while DEBUG is on.
 */
package com.joy.utils;

import android.util.Log;

public final class LogMgr {

    private static final String TAG = "joy";
    public static boolean DEBUG = true;

    private LogMgr() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }
}
