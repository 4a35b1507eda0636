package com.rentalor.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.view.pop.ExPopWindow;

/**
 * The older screens' name for a menu dropping down from a view (ExPopWindow): content, its
 * padding, the anchor, then build() and show().
 */
public class ExPopupMenu extends ExPopWindow {

    public ExPopupMenu(Activity activity) {
        super(activity);
    }

    public void setContent(View view) {
        setContentView(view);
    }

    public void setPadding(int left, int top, int right) {
        setFramePadding(left, top, right, 0);
    }

    public void setAnchorView(View anchor, int yoff) {
        setDropDownAttr(anchor, 0, yoff);
    }

    public void build() {
        setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        showAsDropDown();
    }
}
