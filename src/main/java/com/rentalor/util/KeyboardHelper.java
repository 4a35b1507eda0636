package com.rentalor.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of an activity.
 */
public class KeyboardHelper {

    private final Activity mActivity;

    public KeyboardHelper(Activity activity) {
        mActivity = activity;
    }

    /** Hides the keyboard shown for the given view's window (or the focused view's). */
    public void hideSoftInput(View view) {
        if (view == null) {
            view = mActivity.getCurrentFocus();
        }
        if (view == null) {
            view = mActivity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideSoftInputAndFinish(View view) {
        hideSoftInput(view);
        mActivity.finish();
    }
}
