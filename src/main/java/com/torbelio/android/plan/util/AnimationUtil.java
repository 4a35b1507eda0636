package com.torbelio.android.plan.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

/**
 * Screen transitions.
 */
public class AnimationUtil {

    /**
     * Key of the colour resource the opened screen may use for its reveal background.
     */
    public static final String EXTRA_REVEAL_COLOR_RES = "extra_reveal_color_res";

    /**
     * Starts the screen for a result, revealed from the given view (e.g. the FAB that opened it).
     * colorRes, the colour of the revealing button, goes along as EXTRA_REVEAL_COLOR_RES.
     */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, View fromView, int colorRes) {
        intent.putExtra(EXTRA_REVEAL_COLOR_RES, colorRes);
        if (fromView == null || fromView.getWidth() == 0 || fromView.getHeight() == 0) {
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        ActivityOptions options = ActivityOptions.makeClipRevealAnimation(fromView, 0, 0,
                fromView.getWidth(), fromView.getHeight());
        activity.startActivityForResult(intent, requestCode, options.toBundle());
    }
}
