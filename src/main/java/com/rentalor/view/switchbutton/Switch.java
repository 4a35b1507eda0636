/*
 * A two-state switch view drawn entirely in onDraw: a pill-shaped track in the on or off colour
 * with a white round thumb at the matching end. Clicks and setChecked both change the state
 * through setChecked, which redraws and tells the OnCheckListener.
 */
package com.rentalor.view.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it; every change of
 * state (tap or setChecked) is reported to the OnCheckListener.
 */
public class Switch extends View implements Checkable {

    public interface OnCheckListener {
        void onCheck(boolean isChecked);
    }

    private static final int COLOR_ON = 0xFF10C55B;
    private static final int COLOR_OFF = 0xFFD6D6D6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckListener mOnCheckListener;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // A click flips the state through toggle, so taps take the same path as setChecked.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckListener(OnCheckListener listener) {
        mOnCheckListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Ignoring an unchanged value keeps the listener from firing twice and skips a needless
        // redraw.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mOnCheckListener != null) {
            mOnCheckListener.onCheck(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    /**
     * Converts dp to pixels and truncates: at a density of 1.5, 2 dp gives 3 px and 1 dp gives 1
     * px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 x 28 dp plus padding; resolveSize keeps an exact size from the parent and
        // shrinks to an at-most limit.
        int width = resolveSize(dp(48) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(dp(28) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // When padding leaves no width or height, nothing is drawn.
        if (right <= left || height <= 0) {
            return;
        }
        // Half the height rounds the track ends; at 48 x 28 px without padding the radius is 14,
        // the thumb centre is at x 14 when off and 34 when on, and the thumb radius is 12 after
        // the 2 dp inset.
        float radius = height / 2;
        mRect.set(left, top, right, bottom);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = dp(2);
        float cx = mChecked ? right - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, radius - inset, mPaint);
    }
}
