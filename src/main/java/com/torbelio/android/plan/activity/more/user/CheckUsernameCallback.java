/*
 * Network callback for the username check; it shows the activity's loading dialog before the
 * request and dismisses it on completion, then either passes the parsed AccountSend to
 * accountResult or shows a failure toast.
 */
package com.torbelio.android.plan.activity.more.user;

import com.rentalor.http.task.listener.JsonTaskListener;
import com.torbelio.android.plan.bean.AccountSend;

class CheckUsernameCallback extends JsonTaskListener<AccountSend> {

	final LoginCheckUserNameActivity activity;

	CheckUsernameCallback(LoginCheckUserNameActivity activity, Class<AccountSend> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onTaskPre() {
		activity.showLoadingDialogNoOutSide();
	}

	@Override
	public void onTaskResult(AccountSend accountSend) {
		// Dismiss first so the loading dialog is gone before accountResult opens an alert or the
		// next screen.
		activity.dismissLoadingDialog();
		activity.accountResult(accountSend);
	}

	@Override
	public void onTaskFailed(int failReason, String errorMessage) {
		activity.dismissLoadingDialog();
		activity.showToast("检测失败");
	}
}
