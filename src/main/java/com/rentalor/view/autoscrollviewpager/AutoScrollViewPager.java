/*
 * Advances a ViewPager one page per interval by reposting a single Runnable on a main-looper
 * Handler. startAutoScroll sets the flag and schedules the first step; each run moves a page and
 * schedules the next, and stopAutoScroll clears the flag and removes the pending run. A touch
 * pauses the loop on ACTION_DOWN and resumes it on UP or CANCEL, but only if it was running when
 * the finger went down.
 */
package com.rentalor.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval ms once startAutoScroll is called.
 * With cycle on, the last page wraps to the first. A touch pauses it until the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 1500;

    /**
     * Read at each reschedule, so a new interval takes effect from the next step.
     */
    private long mInterval = DEFAULT_INTERVAL;
    private boolean mCycle = true;
    private boolean mAutoScroll = false;
    /**
     * Marks a pause made by a touch, so lifting the finger restarts only a loop the touch stopped,
     * not one the caller stopped.
     */
    private boolean mStopByTouch = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // A run that finds the flag cleared does nothing and schedules no next step.
            if (!mAutoScroll) {
                return;
            }
            scrollOnce();
            sendScrollMessage(mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public long getInterval() {
        return mInterval;
    }

    public void setCycle(boolean cycle) {
        mCycle = cycle;
    }

    public boolean isCycle() {
        return mCycle;
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        sendScrollMessage(mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    private void sendScrollMessage(long delay) {
        // Removing first keeps at most one pending run, so repeated starts don't stack up and
        // speed up the paging.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, delay);
    }

    /**
     * Moves one page on; at the end it wraps to 0 when cycling, otherwise stays.
     */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Nothing to page with no adapter or fewer than two pages.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (mCycle) {
                // The wrap jumps without animation; e.g. with 3 pages, from item 2 next is 3 ≥ 3,
                // so item 0 is set at once. Without cycle it stays on the last page while the
                // timer keeps running.
                setCurrentItem(0, false);
            }
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && mAutoScroll) {
            mStopByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mStopByTouch) {
            mStopByTouch = false;
            startAutoScroll();
        }
        // The event is still passed on, so the pager handles the swipe as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending step but leaves mAutoScroll set, so a later startAutoScroll, or a
        // touch that goes down and up, starts it again.
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
