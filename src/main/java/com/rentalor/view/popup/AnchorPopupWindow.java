package com.rentalor.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.view.pop.ExPopWindow;

/**
 * The older screens' name for a drop-down under an anchor (ExPopWindow): content, its left, right
 * and top offsets, the anchor, then init().
 */
public class AnchorPopupWindow extends ExPopWindow {

    public AnchorPopupWindow(Activity activity) {
        super(activity);
    }

    public void setOffsets(int left, int right, int top) {
        setFramePadding(left, top, right, 0);
    }

    public void setAnchorView(View anchor, int yoff) {
        setDropDownAttr(anchor, 0, yoff);
    }

    public void init() {
        setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
