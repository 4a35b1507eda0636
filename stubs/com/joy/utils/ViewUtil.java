/*
 * Replacement for the maker's library com.joy.utils (not served), written from its callers:
 * visibility helpers (show = VISIBLE, hide = INVISIBLE, gone = GONE; null views are skipped).
 */
package com.joy.utils;

import android.view.View;

public final class ViewUtil {

    private ViewUtil() {
    }

    public static void showView(View v) {
        if (v != null && v.getVisibility() != View.VISIBLE) v.setVisibility(View.VISIBLE);
    }

    public static void hideView(View v) {
        if (v != null && v.getVisibility() != View.INVISIBLE) v.setVisibility(View.INVISIBLE);
    }

    public static void goneView(View v) {
        if (v != null && v.getVisibility() != View.GONE) v.setVisibility(View.GONE);
    }

    public static boolean isVisible(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    public static boolean isInvisible(View v) {
        return v != null && v.getVisibility() == View.INVISIBLE;
    }
}
