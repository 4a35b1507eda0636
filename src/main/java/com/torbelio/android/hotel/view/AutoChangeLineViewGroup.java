package com.torbelio.android.hotel.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Keyword chips that wrap to the next line when a row is full.
 */
public class AutoChangeLineViewGroup extends FlowLayout {

    public AutoChangeLineViewGroup(Context context) {
        super(context);
    }

    public AutoChangeLineViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
