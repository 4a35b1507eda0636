/*
 * Compares the running SDK level with Lollipop; true there and on later releases.
 */
package com.rentalor.util;

import android.os.Build;

/**
 * Android version checks.
 */
public class VersionUtils {

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
