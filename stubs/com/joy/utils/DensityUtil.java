/*
 * Replacement for the maker's library com.joy.utils (not served), written from its callers:
 * dp to px with the display density (the application's, or the given context's).
 */
package com.joy.utils;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
