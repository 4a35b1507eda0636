/*
 * Click listener given to the title bar's back view; each click hides the soft keyboard attached
 * to the username field.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;

import com.rentalor.util.KeyboardHelper;

class HideKeyboardClickListener implements View.OnClickListener {

	final LoginCheckUserNameActivity activity;

	HideKeyboardClickListener(LoginCheckUserNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new KeyboardHelper(activity).hideSoftInput(activity.etUsername);
	}
}
