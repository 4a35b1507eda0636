package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that measures to the full height of all its rows, so it can sit inside a ScrollView
 * and shows every row at once.
 */
public class NoCacheListView extends ListView {

    public NoCacheListView(Context context) {
        super(context);
    }

    public NoCacheListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoCacheListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
