/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). The served Umeng jars
 * report to Umeng's servers, so this stand-in records nothing: each call is only written to the
 * debug log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + name(context));
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + name(context));
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "onPageEnd " + page);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "onEvent " + eventId + " " + label);
    }

    public static void reportError(Context context, String error) {
        Log.d(TAG, "reportError " + error);
    }

    public static void reportError(Context context, Throwable error) {
        Log.d(TAG, "reportError", error);
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}
