/*
 * Draws one circle per adapter page of a connected ViewPager, centred as a row, the current page's
 * circle opaque white and the rest half-transparent. setViewPager registers it as the pager's
 * page-change listener and reads the current item; onPageSelected then updates the index and
 * redraws. Nothing is drawn with no pager, no adapter, or one page.
 */
package com.rentalor.view.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3dp in pixels; at density 2 the radius is 6 px.
        mRadius = 3 * context.getResources().getDisplayMetrics().density;
        mPaintPage.setColor(0x80FFFFFF);
        mPaintFill.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        // Unregisters from the old pager so its page changes stop arriving here.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
            mCurrentPage = mViewPager.getCurrentItem();
        }
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one diameter plus vertical padding plus 1 px, limited by the spec; width
        // takes the spec size as given.
        int height = (int) (mRadius * 2 + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count <= 1) {
            return;
        }
        // Centres are 3 radii apart, leaving one radius of space between dots.
        float gap = mRadius * 3;
        // Row width from the first dot's left edge to the last's right edge; e.g. r = 6 and 4
        // dots: 48 + 3 × 6 = 66 px, so the first centre is (width − 66) / 2 + 6.
        float total = count * mRadius * 2 + (count - 1) * (gap - mRadius * 2);
        float left = (getWidth() - total) / 2f + mRadius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * gap, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
