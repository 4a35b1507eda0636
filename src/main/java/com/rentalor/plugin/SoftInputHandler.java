package com.rentalor.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rentalor.util.KeyboardHelper;

/**
 * The activity's soft keyboard helper under its plugin name: hide the keyboard (with the
 * InputMethodManager flags if given), or hide it and close the activity.
 */
public class SoftInputHandler extends KeyboardHelper {

    private final Activity mActivity;

    public SoftInputHandler(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * @param flags InputMethodManager hide flags (0 or HIDE_IMPLICIT_ONLY / HIDE_NOT_ALWAYS)
     */
    public void hideSoftInput(View view, int flags) {
        View target = view != null ? view : mActivity.getCurrentFocus();
        if (target == null) {
            target = mActivity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), flags);
        }
    }

    public void finishActivityBySoftInput(View view) {
        hideSoftInputAndFinish(view);
    }
}
