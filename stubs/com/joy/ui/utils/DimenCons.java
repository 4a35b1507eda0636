/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * common sizes in px for the running display.
 */
package com.joy.ui.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DimenCons {

    private static final DisplayMetrics DM = Resources.getSystem().getDisplayMetrics();

    public static final int SCREEN_WIDTH = DM.widthPixels;
    public static final int DP_8 = dp(8);
    public static final int DP_10 = dp(10);
    public static final int DP_16 = dp(16);

    private DimenCons() {
    }

    private static int dp(float dp) {
        return Math.round(dp * DM.density);
    }
}
