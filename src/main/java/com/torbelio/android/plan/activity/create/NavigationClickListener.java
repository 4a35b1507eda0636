package com.torbelio.android.plan.activity.create;

import android.app.Activity;
import android.view.View;

/** The close button of a create screen's toolbar. */
class NavigationClickListener implements View.OnClickListener {

	private final Activity activity;

	NavigationClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
