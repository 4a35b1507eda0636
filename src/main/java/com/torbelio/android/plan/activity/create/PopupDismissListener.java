package com.torbelio.android.plan.activity.create;

import android.widget.PopupWindow;

/** The country picker closed: the screen's shade goes and the title's arrow points down again. */
class PopupDismissListener implements PopupWindow.OnDismissListener {

	private final CreateDestFragmentActivity activity;

	PopupDismissListener(CreateDestFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.shadowView.setVisibility(android.view.View.GONE);
		activity.topBarView.setDestTitleArrowDown();
	}
}
