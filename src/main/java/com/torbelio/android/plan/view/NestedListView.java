/*
 * A ListView measured to its full content height: onMeasure's height spec is AT_MOST with
 * Integer.MAX_VALUE >> 2, a size small enough to fit beside MeasureSpec's mode bits.
 */
package com.torbelio.android.plan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/***
 * 允许嵌入ScrollView使用
 */
public class NestedListView extends ListView {
	/**
	 * Static, so setMaxItem changes it for every instance.
	 */
	private static int maxItem = 10;


	public void setMaxItem(int m) {
		maxItem = m;
	}


	public NestedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
