/*
 * Writes Android log lines under a default tag, with every level gated by the single static DEBUG
 * flag, so nothing is logged until setDebug(true) runs. Each short overload routes through the
 * tagged one, which swaps a null or empty tag for the default and prints a null message as the
 * text "null".
 */
package com.rentalor.util;

import android.util.Log;

/**
 * App log; DEBUG switches the debug-only logging and behaviour (off unless turned on).
 */
public class LogMgr {

    public static final String TAG = "planner";

    /**
     * Public and mutable, so code can flip it directly as well as through setDebug; both accessors
     * read this same field.
     */
    public static boolean DEBUG = false;

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    /**
     * A blank tag from a caller would otherwise reach Log as an empty tag; TAG stands in for both
     * null and "".
     */
    private static String tagOf(String tag) {
        return tag == null || tag.length() == 0 ? TAG : tag;
    }
}
