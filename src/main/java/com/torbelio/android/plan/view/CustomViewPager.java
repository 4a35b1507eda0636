/*
 * Wraps the pager so one flag, set by setScroll, decides whether touch reaches the paging logic;
 * with it false, both touch hooks return false at once.
 */
package com.torbelio.android.plan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off (setScroll(false)); pages then change only through
 * setCurrentItem.
 */
public class CustomViewPager extends ViewPager {

    private boolean mScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        mScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With mScroll false the parent's intercept logic never runs, so the pages' own views keep
        // the gesture and no swipe starts.
        return mScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScroll && super.onTouchEvent(ev);
    }
}
