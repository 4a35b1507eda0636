/*
 * Mirrors page load progress onto the activity's progress bar; at 100 it posts a
 * ProgressResetRunnable through the WebView so the bar returns to zero after this update.
 */
package com.torbelio.android.plan.activity.more.user;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class WebProgressClient extends WebChromeClient {

	final LoginByWebActivity activity;

	WebProgressClient(LoginByWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.mPb.setProgress(newProgress);
		if (newProgress == 100) {
			activity.mWvContent.post(new ProgressResetRunnable(this));
		}
	}
	
}
