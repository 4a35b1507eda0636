package com.torbelio.android.plan.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One letter of an alphabet index strip. When its slot is too low for the text, the text shrinks
 * to fit, down to minTextSize (sp).
 */
public class AlphaLetterView extends AppCompatTextView {

    /** Smallest text size in sp. */
    public float minTextSize = 8.0f;

    private float mMaxTextSizePx;

    public AlphaLetterView(Context context) {
        this(context, null);
    }

    public AlphaLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSizePx = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(h - getPaddingTop() - getPaddingBottom());
    }

    private void fitText(int availableHeight) {
        if (availableHeight <= 0) {
            return;
        }
        float minPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize,
                getResources().getDisplayMetrics());
        Paint paint = new Paint(getPaint());
        float size = mMaxTextSizePx;
        paint.setTextSize(size);
        while (size > minPx && paint.getFontMetrics(null) > availableHeight) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minPx));
    }
}
