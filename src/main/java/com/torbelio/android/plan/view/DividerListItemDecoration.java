/*
 * Converts the dp insets and height to pixels once, in the constructor. getItemOffsets then
 * reserves that height below every item, and onDraw fills a rectangle into that gap across the
 * list's padded width less both insets.
 */
package com.torbelio.android.plan.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DensityUtil;

/**
 * A divider line under each item of a vertical list, inset leftDp and rightDp from the sides and
 * heightDp high (0 draws nothing and adds no space).
 */
public class DividerListItemDecoration extends RecyclerView.ItemDecoration {

    private final int mLeft;
    private final int mRight;
    private final int mHeight;
    private final Paint mPaint = new Paint();

    public DividerListItemDecoration(int leftDp, int rightDp, int heightDp) {
        mLeft = DensityUtil.dip2px(leftDp);
        mRight = DensityUtil.dip2px(rightDp);
        mHeight = DensityUtil.dip2px(heightDp);
        mPaint.setColor(Color.parseColor("#1F000000"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, including the last one; with a height of 0 the rect is all
        // zeros, so no space is added.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mHeight <= 0) {
            return;
        }
        int left = parent.getPaddingLeft() + mLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mRight;
        // Walks only the attached children; each divider starts at the child's bottom edge, which
        // is the top of the space getItemOffsets reserved.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
