/*
 * Wraps SwipeRefreshLayout with a flag that decides whether the pull gesture is taken at all, and
 * adds shorthand for showing, hiding and colouring the spinner.
 */
package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout whose pull gesture can be switched off (setCanRefresh) while the spinner
 * can still be shown from code.
 */
public class ExSwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean mCanRefresh = true;

    public ExSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ExSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public boolean isCanRefresh() {
        return mCanRefresh;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        // With the flag off the drag is never intercepted, so no pull starts and children keep the
        // touch; setRefreshing still shows the spinner from code.
        return mCanRefresh && super.onInterceptTouchEvent(ev);
    }

    public void showSwipeRefresh() {
        setRefreshing(true);
    }

    public void hideSwipeRefresh() {
        setRefreshing(false);
    }

    public void setSwipeRefreshColors(int... colorResIds) {
        setColorSchemeResources(colorResIds);
    }
}
