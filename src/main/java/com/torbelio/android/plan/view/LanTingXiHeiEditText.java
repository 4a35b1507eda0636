package com.torbelio.android.plan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's edit text for its own typeface; no font file ships with the app, so it uses the
 * default one.
 */
public class LanTingXiHeiEditText extends AppCompatEditText {

    public LanTingXiHeiEditText(Context context) {
        super(context);
    }

    public LanTingXiHeiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LanTingXiHeiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
