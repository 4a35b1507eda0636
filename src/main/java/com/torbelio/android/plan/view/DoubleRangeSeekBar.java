/*
 * Draws a fixed row of five labelled stops as a track with two round thumbs and maps touch to the
 * nearest stop. The two positions are kept as the indices mLeft and mRight, and the setters and
 * moveCursor all keep mLeft <= mRight. xOf turns an index into a pixel x that onDraw and the hit
 * tests share, and indexAt turns a touch x back into the nearest index. Each ACTION_DOWN picks one
 * cursor, and the later events of that gesture move only that cursor.
 */
package com.torbelio.android.plan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of marked stops (the hotel grades: 不限, 8.0, 8.5, 9.0, 9.5+) with a left and a right
 * cursor that snap to the stops; the left cursor stays left of the right one. The listener hears
 * the new stop index and its label when the user moves a cursor.
 */
public class DoubleRangeSeekBar extends View {

    public interface OnCursorChangeListener {
        void onLeftCursorChanged(int index, String value);

        void onRightCursorChanged(int index, String value);
    }

    private static final int COLOR_ACTIVE = Color.parseColor("#2BBE7C");
    private static final int COLOR_TRACK = Color.parseColor("#1F000000");
    private static final int COLOR_TEXT = Color.parseColor("#8A000000");

    private final String[] mMarks = {"不限", "8.0", "8.5", "9.0", "9.5+"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mTextSize;
    private int mLeft = 0;
    /**
     * Starts at the last stop, so the initial range covers all five stops.
     */
    private int mRight = mMarks.length - 1;
    /**
     * Chosen on each ACTION_DOWN and read by moveCursor for every later event of that gesture.
     */
    private boolean mDraggingLeft;
    private OnCursorChangeListener mListener;

    public DoubleRangeSeekBar(Context context) {
        this(context, null);
    }

    public DoubleRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCursorChangeListener(OnCursorChangeListener listener) {
        mListener = listener;
    }

    public void setLeftSelection(int index) {
        // Clamped to 0..mRight, so a left index past the right cursor lands on it; the listener is
        // not called.
        mLeft = Math.max(0, Math.min(index, mRight));
        invalidate();
    }

    public void setRightSelection(int index) {
        // Clamped to mLeft..last stop; e.g. setRightSelection(9) gives 4, and the listener is not
        // called.
        mRight = Math.min(mMarks.length - 1, Math.max(index, mLeft));
        invalidate();
    }

    public int getLeftSelection() {
        return mLeft;
    }

    public int getRightSelection() {
        return mRight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the thumb diameter plus two text sizes and padding, which covers labels whose
        // baseline sits 1.5 text sizes below the thumb; width takes what the parent offers.
        int height = resolveSize((int) (mThumbRadius * 2 + mTextSize * 2 + getPaddingTop() + getPaddingBottom()),
                heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float xOf(int index) {
        // Both ends are inset a full thumb diameter from the padded edges, and the rest is split
        // into four equal steps; e.g. left 40 and width 400 put stop 2 at 40 + 400*2/4 = 240.
        float left = getPaddingLeft() + mThumbRadius * 2;
        float width = getWidth() - getPaddingRight() - mThumbRadius * 2 - left;
        return left + width * index / (mMarks.length - 1);
    }

    private int indexAt(float x) {
        int best = 0;
        // Linear search for the closest stop; the strict comparison lets ties keep the lower
        // index, and an x beyond either end snaps to the first or last stop.
        for (int i = 1; i < mMarks.length; i++) {
            if (Math.abs(x - xOf(i)) < Math.abs(x - xOf(best))) {
                best = i;
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Thumb centres sit one radius below the top padding, and the track stroke is a third of
        // that radius.
        float cy = getPaddingTop() + mThumbRadius;
        mPaint.setStrokeWidth(mThumbRadius / 3);
        mPaint.setColor(COLOR_TRACK);
        canvas.drawLine(xOf(0), cy, xOf(mMarks.length - 1), cy, mPaint);
        mPaint.setColor(COLOR_ACTIVE);
        // The active segment and both thumbs are drawn after the full track, so they cover it.
        canvas.drawLine(xOf(mLeft), cy, xOf(mRight), cy, mPaint);
        canvas.drawCircle(xOf(mLeft), cy, mThumbRadius, mPaint);
        canvas.drawCircle(xOf(mRight), cy, mThumbRadius, mPaint);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(COLOR_TEXT);
        for (int i = 0; i < mMarks.length; i++) {
            // Each label is centred on its stop, because the paint was set to CENTER alignment in
            // the constructor.
            canvas.drawText(mMarks[i], xOf(i), cy + mThumbRadius + mTextSize * 1.5f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dLeft = Math.abs(x - xOf(mLeft));
                float dRight = Math.abs(x - xOf(mRight));
                // Takes the nearer cursor; on a tie, such as both cursors at one stop, a touch
                // left of that stop drags the left cursor and any other touch drags the right one.
                mDraggingLeft = dLeft < dRight || (dLeft == dRight && x < xOf(mLeft));
                // Keeps scrolling parents from taking over the gesture once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveCursor(x);
                return true;
            case MotionEvent.ACTION_MOVE:
            // UP also snaps, so the position where the finger lifts is applied.
            case MotionEvent.ACTION_UP:
                moveCursor(x);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveCursor(float x) {
        int index = indexAt(x);
        if (mDraggingLeft) {
            // The left cursor cannot pass the right one, and the listener fires only when the
            // index really changes, so MOVE events within one stop stay silent.
            index = Math.min(index, mRight);
            if (index != mLeft) {
                mLeft = index;
                invalidate();
                if (mListener != null) {
                    mListener.onLeftCursorChanged(index, mMarks[index]);
                }
            }
        } else {
            // The same rule for the right cursor: it can stop on the left cursor but not cross it.
            index = Math.max(index, mLeft);
            if (index != mRight) {
                mRight = index;
                invalidate();
                if (mListener != null) {
                    mListener.onRightCursorChanged(index, mMarks[index]);
                }
            }
        }
    }
}
