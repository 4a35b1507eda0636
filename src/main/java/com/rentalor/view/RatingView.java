/*
 * Draws five star outlines as paths and fills each one partway by clipping, using the rating
 * stored by setRating; onMeasure asks for 12 dp stars with 2 dp gaps.
 */
package com.rentalor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A read-only row of five stars filled up to the rating (0..5, halves drawn as part-filled).
 */
public class RatingView extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFE0E0E0;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mRating;

    public RatingView(Context context) {
        super(context);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRating(float rating) {
        // Out-of-range values clamp: 7 becomes 5 and -1 becomes 0.
        mRating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public void setRating(double rating) {
        setRating((float) rating);
    }

    public float getRating() {
        return mRating;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = dp(12);
        int gap = dp(2);
        // Wants 5 × 12 dp plus 4 × 2 dp gaps, 68 dp, plus padding; resolveSize lets the parent's
        // spec override it.
        int width = resolveSize(star * STAR_COUNT + gap * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private void buildStar(float cx, float cy, float r) {
        mStar.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36° apart starting straight up, alternating outer radius r and inner
            // radius 0.45 r; y is subtracted because screen y grows downward.
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float radius = i % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy - (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (height <= 0 || width <= 0) {
            return;
        }
        // Each star gets a square cell that fits both the height and a fifth of the width;
        // leftover width is spread over the four gaps, so width 100 and height 12 give cells of 12
        // and gaps of 10.
        float cell = Math.min(height, width / STAR_COUNT);
        float gap = (width - cell * STAR_COUNT) / Math.max(1, STAR_COUNT - 1);
        float r = cell / 2;
        float cy = getPaddingTop() + height / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (cell + gap);
            buildStar(left + r, cy, r);
            mPaint.setColor(COLOR_OFF);
            canvas.drawPath(mStar, mPaint);
            // Fraction of this star to fill: a rating of 3.5 gives 1 for stars 0 to 2, 0.5 for
            // star 3 and 0 for star 4.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                int save = canvas.save();
                // The star is drawn whole in the empty colour first, then in the filled colour
                // over the clipped left part; save and restore keep the clip from reaching the
                // next star.
                canvas.clipRect(left, cy - r, left + cell * fill, cy + r);
                mPaint.setColor(COLOR_ON);
                canvas.drawPath(mStar, mPaint);
                canvas.restoreToCount(save);
            }
        }
    }
}
