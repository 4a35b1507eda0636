package com.torbelio.android.plan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view for its own typeface; no font file ships with the app, so it uses the
 * default one.
 */
public class LanTingXiHeiTextView extends AppCompatTextView {

    public LanTingXiHeiTextView(Context context) {
        super(context);
    }

    public LanTingXiHeiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LanTingXiHeiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
