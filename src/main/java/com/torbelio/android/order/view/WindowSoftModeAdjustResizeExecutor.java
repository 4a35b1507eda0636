/*
 * Resizes an activity's first content view to the visible window area while the soft keyboard
 * covers the screen. assistActivity captures the view, addGlobalLayoutListener starts a check on
 * every layout pass, and removeGlobalLayoutListener stops it, so the two calls must be paired.
 */
package com.torbelio.android.order.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps an activity's content above the soft keyboard (adjustResize behaviour for screens whose
 * window cannot resize itself): while attached, the content's height follows the visible area.
 */
public class WindowSoftModeAdjustResizeExecutor {

    private final View mChild;
    private int mUsableHeightPrevious;
    /**
     * Held in a field so that the same instance can be removed later.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            possiblyResizeChildOfContent();
        }
    };

    public static WindowSoftModeAdjustResizeExecutor assistActivity(Activity activity) {
        return new WindowSoftModeAdjustResizeExecutor(activity);
    }

    private WindowSoftModeAdjustResizeExecutor(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Null when the content has no child yet, which makes the add and remove calls do nothing,
        // so create this after setContentView.
        mChild = content.getChildAt(0);
    }

    public void addGlobalLayoutListener() {
        if (mChild != null) {
            mChild.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
        }
    }

    public void removeGlobalLayoutListener() {
        if (mChild != null) {
            mChild.getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChild.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Skips when nothing has changed, so the layout pass caused by the resize itself does not
        // repeat it.
        if (usableHeightNow <= 0 || usableHeightNow == mUsableHeightPrevious) {
            return;
        }
        int fullHeight = mChild.getRootView().getHeight();
        ViewGroup.LayoutParams lp = mChild.getLayoutParams();
        // More than a quarter hidden counts as the keyboard: with a 2000-pixel root, 1200 visible
        // hides 800, more than 500, so the height becomes 1200, while 1900 visible hides 100 and
        // restores MATCH_PARENT.
        if (fullHeight - usableHeightNow > fullHeight / 4) {
            lp.height = usableHeightNow;
        } else {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mChild.requestLayout();
        mUsableHeightPrevious = usableHeightNow;
    }
}
