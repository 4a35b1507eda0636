/*
 * Posted by WebProgressClient when loading reaches 100; sets the progress bar back to zero.
 */
package com.torbelio.android.plan.activity.more.user;

class ProgressResetRunnable implements Runnable {

	final WebProgressClient client;

	ProgressResetRunnable(WebProgressClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		client.activity.mPb.setProgress(0);
	}
	
}
