package com.rentalor.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.rentalor.view.pop.ExPopWindow;

/**
 * The older screens' name for the "more" drop-down (ExPopWindow): content, a right margin, an
 * anchor it drops below, then create() and show(); popupWindow tells whether it shows.
 */
public class MorePopupWindow extends ExPopWindow {

    public final PopupWindow popupWindow;

    public MorePopupWindow(Activity activity) {
        super(activity);
        popupWindow = getPopupWindow();
    }

    public void setMargin(int right) {
        setFramePadding(0, 0, right, 0);
    }

    public void setAnchor(View anchor, int yoff) {
        setDropDownAttr(anchor, 0, yoff);
    }

    public void create() {
        setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        showAsDropDown();
    }
}
