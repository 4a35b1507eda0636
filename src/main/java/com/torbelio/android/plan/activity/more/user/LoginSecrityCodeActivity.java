/*
 * Verifies a phone login with an SMS security code. The mobile number arrives as the Intent extra
 * "mobile" and is used for both the resend and the check requests. A 60-second countdown keeps
 * resend disabled, starting when the screen opens and again after each accepted resend. A valid
 * code returns a user, which is saved before the plan-migration lookup finishes the screen with
 * RESULT_OK, or logs out with RESULT_CANCELED.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.http.task.listener.JsonTaskListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.KeyboardUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.bean.UserJsonBean;
import com.torbelio.android.plan.httptask.account.AccountHttpTasks;
import com.torbelio.android.plan.storage.UserInfoSaver;
import com.torbelio.android.plan.util.CodeCountDownTimer;

public class LoginSecrityCodeActivity extends BaseTitleActivity implements View.OnClickListener {

	@Bind(R.id.etSecrityCode)
	EditText				etSecrityCode;
	@Bind(R.id.tilSecrityCode)
	TextInputLayout			tilSecrityCode;
	@Bind(R.id.tvSendAgain)
	TextView				tvSendAgain;
	@Bind(R.id.rlCheck)
	RelativeLayout			rlCheck;

	private String			mobile;
	private String			code;

	/**
	 * Runs for 60000 ms in 1000 ms ticks. Each tick shows whole seconds left by integer division,
	 * so 59400 ms shows "59秒". onFinish makes resend clickable again and restores its label.
	 */
	CodeCountDownTimer		timer	= new CodeCountDownTimer(60000, 1000) {

										@Override
										public void onTick(long millisUntilFinished) {
											tvSendAgain.setText(millisUntilFinished / 1000 + "秒");
										}

										@Override
										public void onFinish() {
											tvSendAgain.setClickable(true);
											tvSendAgain.setText(getString(R.string.account_send_message_again));
										}
									};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_secrity_code);
	}

	@Override
	protected void initData() {
		// Read once here; doSendAgain and doCheckCode both send this value.
		mobile = TextUtil.filterNull(getIntent().getStringExtra("mobile"));
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new KeyboardUtil(LoginSecrityCodeActivity.this).hideSoftInput(getRootView());
			}
		});
		setTitle("获取验证码");
	}

	@Override
	protected void initContentView() {
		tvSendAgain.setOnClickListener(this);
		rlCheck.setOnClickListener(this);
		// The countdown starts as soon as the screen opens, so resend stays locked for the first
		// 60 seconds.
		timer.start();
		tvSendAgain.setClickable(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops pending ticks from writing to views after the activity is destroyed.
		timer.cancel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvSendAgain: {
				doSendAgain();
				break;
			}
			case R.id.rlCheck:
				doCheckCode();
				break;
			default:
				break;
		}
	}

	private void doSendAgain() {
		// With no network the request is skipped, and only a toast is shown.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.no_network);
			return;
		}
		executeHttpTask(0, AccountHttpTasks.sendSecurityCode(mobile), new JsonTaskListener<AccountSend>(AccountSend.class) {

			@Override
			public void onTaskPre() {
				showLoadingDialogNoOutSide();
			}

			@Override
			public void onTaskResult(AccountSend result) {
				dismissLoadingDialog();
				// Only a type of "1" restarts the countdown and locks resend; any other type
				// leaves resend available, and the server message is shown in both cases.
				if ("1".equals(result.getType())) {
					timer.start();
					tvSendAgain.setClickable(false);
				}
				showToast(result.getMsg());
			}

			@Override
			public void onTaskFailed(int httpCode, String errorMsg) {
				dismissLoadingDialog();
				showToast("发送失败");
			}
		});
	}

	private void doCheckCode() {

		code = etSecrityCode.getText().toString();
		// An empty code shows an inline error and sends no request.
		if (TextUtil.isEmpty(code)) {
			tilSecrityCode.setError("请填写验证码");
			return;
		}
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.no_network);
			return;
		}
		executeHttpTask(0, AccountHttpTasks.checkSecurityCode(mobile, code), new JsonTaskListener<UserJsonBean>(UserJsonBean.class) {

			@Override
			public void onTaskPre() {
				showLoadingDialogNoOutSide();
			}

			@Override
			public void onTaskResult(UserJsonBean result) {
				dismissLoadingDialog();
				// The user from the response is stored through UserInfoSaver before the migration
				// lookup starts.
				UserInfoSaver userinfoSaver = new UserInfoSaver(LoginSecrityCodeActivity.this);
				userinfoSaver.saveUser(result.newUserInstance());
				loadMigratePlan();
			}

			@Override
			public void onTaskFailed(int httpCode, String errorMsg) {
				dismissLoadingDialog();
				showToast(errorMsg);
			}
		});
	}

	/**
	 * 搜索待迁移行程
	 */
	final void loadMigratePlan() {
		// Mirrors the phone-password screen's flow but runs under task id 2. Success clears the
		// common prefs value, notifies login listeners and returns RESULT_OK. Failure calls logout
		// on the user just saved and returns RESULT_CANCELED.
		executeHttpTask(2, AccountHttpTasks.loadMigratePlan(), new JsonTaskListener<Object>(Object.class) {
			@Override
			public void onTaskPre() {
				showLoadingDialog();
			}

			@Override
			public void onTaskResult(Object result) {
				QyerApplication.getCommonPrefs().setValue("");
				showToast(R.string.toast_login_ok);
				QyerApplication.getLoginManager().notifyLoginChanged();
				dismissLoadingDialog();
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onTaskFailed(int httpCode, String errorMsg) {
				showToast("同步行程失败");
				QyerApplication.getLoginManager().logout();
				dismissLoadingDialog();
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	/**
	 * The caller supplies the number under the extra "mobile", and requestCode routes the result
	 * back to its onActivityResult.
	 */
	public static void startActivityForResult(Activity activity, String mobile, int requestCode) {
		Intent intent = new Intent(activity, LoginSecrityCodeActivity.class);
		intent.putExtra("mobile", mobile);
		activity.startActivityForResult(intent, requestCode);
	}
}
