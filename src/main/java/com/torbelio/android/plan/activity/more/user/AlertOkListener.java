/*
 * Dialog confirm handler for the username check alerts; clicking OK dismisses the dialog and then
 * closes LoginCheckUserNameActivity, ending this login step.
 */
package com.torbelio.android.plan.activity.more.user;

import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.dialog.DialogClickListener;

class AlertOkListener implements DialogClickListener {

	final LoginCheckUserNameActivity activity;

	AlertOkListener(LoginCheckUserNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(ConfirmDialog dialog) {
		dialog.dismiss();
		activity.finish();
	}
}
