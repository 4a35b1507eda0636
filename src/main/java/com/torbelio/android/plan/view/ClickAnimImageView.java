/*
 * Image view that fades itself while pressed. A touch down animates alpha from 1 to 0.2 over 500
 * ms and holds that level, and release or any other non-move action fades it back to 1. Every path
 * still hands the event to normal ImageView handling, so clicks keep working.
 */
package com.torbelio.android.plan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class ClickAnimImageView extends ImageView {

	private Animation pressAnim, releaseAnim;

	public ClickAnimImageView(Context context) {
		super(context);
	}

	public ClickAnimImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickAnimImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (!isClickable()) {
			return super.onTouchEvent(event);
		}

		final int width = getWidth();
		final int height = getHeight();
		// A view with zero width and height gets no animation.
		if (width == 0 && height == 0) {
			return super.onTouchEvent(event);
		}

		// Both animations are built on the first animated touch and then reused.
		if (pressAnim == null && releaseAnim == null) {
			pressAnim = new AlphaAnimation(1, 0.2f);
			pressAnim.setDuration(500);
			pressAnim.setFillAfter(true);

			releaseAnim = new AlphaAnimation(0.2f, 1);
			releaseAnim.setDuration(500);
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ClickAnimImageView.this.startAnimation(pressAnim);
			break;

		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			ClickAnimImageView.this.startAnimation(releaseAnim);
			break;

		default:
			// Cancel and other actions also fade back, so the view is not left dimmed.
			ClickAnimImageView.this.startAnimation(releaseAnim);
		}

		return super.onTouchEvent(event);
	}

}
