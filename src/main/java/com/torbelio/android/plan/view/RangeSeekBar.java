/*
 * Keeps both thumb positions as fractions from 0 to 1 of the track and converts only at the edges.
 * normalize maps a value into a fraction of the absolute range, and valueOf maps a fraction back,
 * rounded to the type of the absolute minimum; toX and toNorm map fractions to pixels and back.
 * Touch picks the nearer thumb on down, moves it with each event and reports the new pair to the
 * listener, while the setters move the thumbs without a callback. Every path keeps mNormMin <=
 * mNormMax.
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
 * A bar with two thumbs that pick a range between an absolute minimum and maximum (50 to 3001
 * unless setRangeValues says otherwise). The listener hears each change made by dragging.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private static final int COLOR_ACTIVE = Color.parseColor("#2BBE7C");
    private static final int COLOR_TRACK = Color.parseColor("#1F000000");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mLineHeight;

    private T mAbsoluteMin;
    private T mAbsoluteMax;
    /** Normalized thumb places, 0..1. */
    private double mNormMin = 0d;
    private double mNormMax = 1d;
    /**
     * Both are set on ACTION_DOWN and cleared on UP or CANCEL; with neither set, moveThumb returns
     * without drawing or notifying.
     */
    private boolean mDraggingMin;
    private boolean mDraggingMax;
    private OnRangeSeekBarChangeListener<T> mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = dp(12);
        mLineHeight = dp(3);
        // Start as Integer whatever T is, so valueOf rounds to whole numbers until setRangeValues
        // gives values of another type.
        mAbsoluteMin = (T) Integer.valueOf(50);
        mAbsoluteMax = (T) Integer.valueOf(3001);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setRangeValues(T min, T max) {
        mAbsoluteMin = min;
        mAbsoluteMax = max;
        // The thumb fractions are kept, so the selected values rescale to the new range; e.g. a
        // fraction of 0.5 reads as 100 on a 0..200 range.
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        mListener = listener;
    }

    public T getSelectedMinValue() {
        return valueOf(mNormMin);
    }

    public T getSelectedMaxValue() {
        return valueOf(mNormMax);
    }

    public void setSelectedMinValue(T value) {
        // The value is first clamped into the absolute range and then capped at the max thumb, so
        // the min thumb never passes it.
        mNormMin = Math.min(normalize(value), mNormMax);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        mNormMax = Math.max(normalize(value), mNormMin);
        invalidate();
    }

    private double normalize(T value) {
        double min = mAbsoluteMin.doubleValue();
        double max = mAbsoluteMax.doubleValue();
        // An empty range gives 0 instead of dividing by zero.
        if (max == min) {
            return 0d;
        }
        // E.g. on 50..3001, 3001 gives 1 and 10 is clamped to 0.
        return Math.max(0d, Math.min(1d, (value.doubleValue() - min) / (max - min)));
    }

    @SuppressWarnings("unchecked")
    private T valueOf(double norm) {
        double min = mAbsoluteMin.doubleValue();
        double v = min + norm * (mAbsoluteMax.doubleValue() - min);
        Number n;
        if (mAbsoluteMin instanceof Integer) {
            // Rounds to the nearest whole number; e.g. a fraction of 0.5 on 50..3001 gives 1525.5,
            // returned as 1526.
            n = (int) Math.round(v);
        } else if (mAbsoluteMin instanceof Long) {
            n = Math.round(v);
        } else if (mAbsoluteMin instanceof Float) {
            n = (float) v;
        } else {
            // Any other type, Double included, comes back as a Double.
            n = v;
        }
        return (T) n;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one thumb diameter plus padding; onDraw centres the track in whatever height
        // results.
        int height = resolveSize((int) (mThumbRadius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float left() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float usable() {
        // The track runs from one thumb radius inside each padded edge, so a thumb at 0 or 1 stays
        // fully inside the view.
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mThumbRadius;
    }

    private float toX(double norm) {
        return (float) (left() + norm * usable());
    }

    private double toNorm(float x) {
        float width = usable();
        // Before layout, with a width of 0 or less, any x maps to 0; otherwise x is clamped, so
        // dragging past an end pins the thumb there.
        return width <= 0 ? 0d : Math.max(0d, Math.min(1d, (x - left()) / width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        mPaint.setColor(COLOR_TRACK);
        canvas.drawRect(left(), cy - mLineHeight / 2, left() + usable(), cy + mLineHeight / 2, mPaint);
        mPaint.setColor(COLOR_ACTIVE);
        canvas.drawRect(toX(mNormMin), cy - mLineHeight / 2, toX(mNormMax), cy + mLineHeight / 2, mPaint);
        canvas.drawCircle(toX(mNormMin), cy, mThumbRadius, mPaint);
        canvas.drawCircle(toX(mNormMax), cy, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger.
                float dMin = Math.abs(x - toX(mNormMin));
                float dMax = Math.abs(x - toX(mNormMax));
                // On a tie the min thumb is taken only for a touch left of it, so two stacked
                // thumbs are pulled apart toward the side touched.
                mDraggingMin = dMin < dMax || (dMin == dMax && x < toX(mNormMin));
                mDraggingMax = !mDraggingMin;
                // Stops scrolling parents from intercepting the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift position is applied before the flags clear, so UP can still move the
                // thumb and notify.
                moveThumb(x);
                mDraggingMin = false;
                mDraggingMax = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        double norm = toNorm(x);
        if (mDraggingMin) {
            // Clamping against the other thumb keeps the two from crossing, though they may meet.
            mNormMin = Math.min(norm, mNormMax);
        } else if (mDraggingMax) {
            mNormMax = Math.max(norm, mNormMin);
        } else {
            return;
        }
        invalidate();
        // Notifies on every handled event, even when the thumb did not move, with both values
        // converted through valueOf.
        if (mListener != null) {
            mListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
