package com.rentalor.util;

import com.rentalor.context.ExApplication;

/**
 * dp to px with the app's display density.
 */
public class DensityUtil {

    public static float getDensity() {
        return ExApplication.getContext().getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int px2dip(float px) {
        return (int) (px / getDensity() + 0.5f);
    }
}
