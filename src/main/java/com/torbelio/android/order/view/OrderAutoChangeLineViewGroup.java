package com.torbelio.android.order.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torbelio.android.hotel.view.FlowLayout;

/**
 * Deal labels that wrap to the next line when a row is full.
 */
public class OrderAutoChangeLineViewGroup extends FlowLayout {

    public OrderAutoChangeLineViewGroup(Context context) {
        super(context);
    }

    public OrderAutoChangeLineViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
