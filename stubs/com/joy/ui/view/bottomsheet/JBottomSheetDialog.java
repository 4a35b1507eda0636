/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * a material BottomSheetDialog with a layout-inflating helper.
 */
package com.joy.ui.view.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class JBottomSheetDialog extends BottomSheetDialog {

    public JBottomSheetDialog(Context context) {
        super(context);
    }

    protected View inflateLayout(int layoutRes) {
        return LayoutInflater.from(getContext()).inflate(layoutRes, null);
    }
}
