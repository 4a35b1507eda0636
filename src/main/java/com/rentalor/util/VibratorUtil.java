/*
 * Vibrates once through the system Vibrator obtained from the application context, doing nothing
 * when no vibrator is present.
 */
package com.rentalor.util;

import android.content.Context;
import android.os.Vibrator;

import com.rentalor.context.ExApplication;

/**
 * A short vibration (needs android.permission.VIBRATE).
 */
public class VibratorUtil {

    public static void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) ExApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // A null service or a device without vibrator hardware skips the call entirely.
        if (vibrator != null && vibrator.hasVibrator()) {
            try {
                vibrator.vibrate(milliseconds);
            } catch (SecurityException ignored) {
                // No VIBRATE permission: nothing to do.
            }
        }
    }
}
