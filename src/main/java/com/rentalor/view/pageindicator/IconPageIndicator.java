/*
 * Fills a centred horizontal row with one ImageView per real page, each showing the adapter's icon
 * for that index, and marks the current page through its view's selected state. setViewPager
 * checks the adapter type, registers as page-change listener and rebuilds the row; onPageSelected
 * maps the pager position onto the row with a modulo, so a looping adapter with a large count
 * still lands on one of its real pages.
 */
package com.rentalor.view.pageindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager whose adapter is an IconPagerAdapter; the current page's dot is
 * selected. For a looping adapter the dot is the page modulo the loop count.
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private int mIndicatorSpace = 0;
    private int mSelectedIndex = 0;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorSpace(int space) {
        mIndicatorSpace = space;
        // Without a pager there is nothing to rebuild; the spacing is used on the next rebuild.
        if (mViewPager != null) {
            notifyDataSetChanged();
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Setting the same pager again is ignored, so the listener is not added twice.
        if (mViewPager == viewPager) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        // A pager with no adapter yet is accepted; the row then stays empty until
        // notifyDataSetChanged is called again after the adapter is set.
        if (viewPager.getAdapter() != null && !(viewPager.getAdapter() instanceof IconPagerAdapter)) {
            throw new IllegalStateException("ViewPager adapter must implement IconPagerAdapter.");
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the dots from the adapter's current count.
     */
    public void notifyDataSetChanged() {
        // Old dots are cleared first, so with no pager or another adapter type the row ends up
        // empty.
        removeAllViews();
        if (mViewPager == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        if (!(adapter instanceof IconPagerAdapter)) {
            return;
        }
        IconPagerAdapter iconAdapter = (IconPagerAdapter) adapter;
        // The real page count, which defaults to getCount.
        int count = iconAdapter.getLoopCount();
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(iconAdapter.getIconResId(i));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Space only between dots, not before the first.
            if (i > 0) {
                lp.leftMargin = mIndicatorSpace;
            }
            addView(view, lp);
        }
        // Marks the current page now, since no page-selected event comes for it.
        setCurrentItem(mViewPager.getCurrentItem());
        requestLayout();
    }

    public void setCurrentItem(int item) {
        int count = getChildCount();
        // With no dots there is nothing to mark, and mSelectedIndex keeps its value.
        if (count == 0) {
            return;
        }
        // Maps the pager position onto the dots; e.g. with 5 dots, position 12 selects dot 2.
        mSelectedIndex = item % count;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(i == mSelectedIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
