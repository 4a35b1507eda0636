package com.rentalor.view.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A PopupWindow that wraps its content in a padded frame and remembers where to drop down:
 * setContentView, setFramePadding, setDropDownAttr(anchor, x, y), setLayoutParams, then
 * showAsDropDown(). Touching outside closes it.
 */
public class ExPopWindow {

    private final Activity mActivity;
    private final PopupWindow mPopupWindow;
    private final FrameLayout mFrame;
    private View mAnchor;
    private int mOffsetX;
    private int mOffsetY;

    public ExPopWindow(Activity activity) {
        mActivity = activity;
        mFrame = new FrameLayout(activity);
        mPopupWindow = new PopupWindow(mFrame, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setContentView(View view) {
        mFrame.removeAllViews();
        if (view != null) {
            mFrame.addView(view);
        }
    }

    public void setFramePadding(int left, int top, int right, int bottom) {
        mFrame.setPadding(left, top, right, bottom);
    }

    public void setDropDownAttr(View anchor, int xoff, int yoff) {
        mAnchor = anchor;
        mOffsetX = xoff;
        mOffsetY = yoff;
    }

    public void setLayoutParams(int width, int height) {
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
    }

    /**
     * Shows below the anchor given to setDropDownAttr, shifted by its offsets; does nothing
     * without an anchor or once the activity is finishing.
     */
    public void showAsDropDown() {
        if (mAnchor == null || mActivity.isFinishing()) {
            return;
        }
        mPopupWindow.showAsDropDown(mAnchor, mOffsetX, mOffsetY);
    }

    protected PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
