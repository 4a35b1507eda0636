/*
 * Builds one equal-width title per string in a horizontal row and keeps the marked title in step
 * with a ViewPager it listens to. A tap on a title sets the pager's item to that index; the
 * page-change callbacks that follow come back here, mark the title and are passed on to the
 * listener from setOnPageChangeListener. Titles and pager can be set in either order, since both
 * setters mark the current item.
 */
package com.rentalor.view.pageindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A row of page titles over a ViewPager: the current page's title is marked (selected, full
 * strength; the others faded), a tap on a title shows its page. The pager's page changes go on to
 * the listener set with setOnPageChangeListener.
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    /**
     * Gets each pager callback after this view handles it; it is not registered on the pager
     * itself, and null is allowed.
     */
    private ViewPager.OnPageChangeListener mListener;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItemTitles(List<String> titles) {
        // Rebuilds from scratch, so a second call replaces the titles rather than appending.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        // When the item changes the pager calls onPageSelected here, which marks
                        // the title.
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally among the titles.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Before a pager is set, the first title is marked.
        markSelected(mViewPager == null ? 0 : mViewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        // viewPager is used without a null check, so it must not be null.
        viewPager.addOnPageChangeListener(this);
        markSelected(viewPager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        markSelected(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    private void markSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            // Unmarked titles are half transparent; a position past the last title leaves them all
            // faded.
            getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }
}
