package com.torbelio.android.plan.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torbelio.android.hotel.view.FlowLayout;

/**
 * Tags and places that wrap to the next line when a row is full.
 */
public class AutoChangeLineViewGroup extends FlowLayout {

    public AutoChangeLineViewGroup(Context context) {
        super(context);
    }

    public AutoChangeLineViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
