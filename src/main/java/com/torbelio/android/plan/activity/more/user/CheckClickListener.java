/*
 * Forwards each tap on the check view to the activity's doCheckUsername, which validates input and
 * may start the request.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;

class CheckClickListener implements View.OnClickListener {

	final LoginCheckUserNameActivity activity;

	CheckClickListener(LoginCheckUserNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doCheckUsername();
	}
}
