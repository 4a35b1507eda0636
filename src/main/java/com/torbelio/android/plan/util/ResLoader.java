package com.torbelio.android.plan.util;

import androidx.core.content.ContextCompat;

import com.rentalor.context.ExApplication;

/**
 * Reads app resources without a Context at hand.
 */
public class ResLoader {

    public static String getStringById(int resId) {
        return ExApplication.getContext().getString(resId);
    }

    /** The string with its format arguments filled in. */
    public static String getStringById(int resId, Object... formatArgs) {
        return ExApplication.getContext().getString(resId, formatArgs);
    }

    public static int getColorById(int resId) {
        return ContextCompat.getColor(ExApplication.getContext(), resId);
    }
}
