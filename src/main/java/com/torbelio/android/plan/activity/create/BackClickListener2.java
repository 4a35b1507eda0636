package com.torbelio.android.plan.activity.create;

import android.view.View;

/** The destination screen's back button: from a country's cities back to the hot countries, else close. */
class BackClickListener2 implements View.OnClickListener {

	private final CreateDestFragmentActivity activity;

	BackClickListener2(CreateDestFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.showMapOption) {
			activity.loadHotDestinations();
		} else {
			activity.finish();
		}
	}
}
