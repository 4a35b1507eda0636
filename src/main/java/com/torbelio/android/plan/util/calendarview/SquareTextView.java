/*
 * A TextView that stays as tall as it is wide: onMeasure passes the width spec as the height spec,
 * and onSizeChanged reports the width as the height. An exact width of 120 px yields a 120 by 120
 * view.
 */
package com.torbelio.android.plan.util.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SquareTextView extends TextView {

	public SquareTextView(Context context) {
		super(context);
	}


	public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	public SquareTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/* 高度与宽度相同 */
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, w, oldw, oldh);
	}

}
