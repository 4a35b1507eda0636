/*
 * Text view that resizes its text against its measured height each time its own size changes, and
 * otherwise uses a cap set through serMaxTextSize.
 */
package com.torbelio.android.plan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.rentalor.util.DensityUtil;

public class AutoScaleTextView extends AppCompatTextView {
    private static final String TAG = AutoScaleTextView.class.getSimpleName();
    /**
     * Zero until serMaxTextSize is called; while it is zero, only the two shrink branches can
     * apply.
     */
    private float maxTextSize;

    public AutoScaleTextView(Context context) {
        super(context);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void serMaxTextSize(float textSize) {
        this.maxTextSize = textSize;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so that setTextSize, which can request a new layout, runs after this size change
        // is handled rather than during it.
        post(run);
    }

    // Shrinks the text to fit the measured height, otherwise uses maxTextSize
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            // getTextSize returns pixels, so it is compared directly with the measured height; the
            // new size is one less than px2dip of that height.
            if (getTextSize() >= getMeasuredHeight()) {
                setTextSize(DensityUtil.px2dip(getMeasuredHeight())-1);
            } else if (DensityUtil.dip2px(maxTextSize) >= getMeasuredHeight()) {
                setTextSize(DensityUtil.px2dip(getMeasuredHeight())-1);
            } else if (maxTextSize > 0) {
                setTextSize(maxTextSize);
            }
        }
    };
}
