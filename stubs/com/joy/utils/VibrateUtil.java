/*
 * Replacement for the maker's library com.joy.utils (not served), written from its callers:
 * a short vibration of the device.
 */
package com.joy.utils;

import android.content.Context;
import android.os.Vibrator;

import com.joy.ui.BaseApplication;

public final class VibrateUtil {

    private VibrateUtil() {
    }

    public static void vibrate(long milliseconds) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            try {
                vibrator.vibrate(milliseconds);
            } catch (SecurityException e) {
                LogMgr.w("VibrateUtil", "no VIBRATE permission");
            }
        }
    }

    public static void vibrate30() {
        vibrate(30);
    }
}
