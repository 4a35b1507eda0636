package com.torbelio.android.plan.activity.create;

/** Shows the last city of the picked-cities row. */
class ScrollRunnable implements Runnable {

	private final CreateDestFragmentActivity activity;

	ScrollRunnable(CreateDestFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.cityListView.scrollToEnd();
	}
}
