/*
 * Username step of account login: tapping check runs doCheckUsername, which rejects an empty name,
 * checks the network, then sends the check request whose callback delivers an AccountSend to
 * accountResult. The reply's type selects an error under the field, an alert that closes this
 * screen on OK, or the next login screen. A RESULT_OK from a screen started here is passed up and
 * ends this one.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.httptask.params.AccountHttpTasks;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

/**
 * 账号登陆-用户名验证页
 */
public class LoginCheckUserNameActivity extends BaseTitleActivity {

	@Bind(R.id.etUsername)
	LanTingXiHeiEditText etUsername;
	@Bind(R.id.tilUserName)
	TextInputLayout tilUserName;
	@Bind(R.id.rlCheck)
	RelativeLayout rlCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_check_username);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView(new HideKeyboardClickListener(this));
		setTitle(getString(R.string.account_username_login));
	}

	@Override
	protected void initContentView() {
		rlCheck.setOnClickListener(new CheckClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK propagates; any other result leaves the user here to enter another name.
		if (resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	final void doCheckUsername() {
		String userName = etUsername.getText().toString();
		// checkName returns true for an empty name, so the network check and request run only for
		// non-empty input.
		if (!checkName(userName)) {
			if (NetworkUtil.isNetworkUnavailable()) {
				showToast(R.string.no_network);
			} else {
				executeHttpTask(0, AccountHttpTasks.checkUsername(userName), new CheckUsernameCallback(this, AccountSend.class));
			}
		}
	}

	final void accountResult(AccountSend accountSend) {
		// 按服务端返回的类型处理
		switch (accountSend.getType()) {
		case "0":
			tilUserName.setError(accountSend.getMsg());
			break;
		case "1":
		case "2":
		case "3":
		case "4":
		case "5":
		case "6":
			showAlertDialog(accountSend.getMsg());
			break;
		case "7":
			LoginUserNameActivity.startActivity(this, etUsername.getText().toString(), 0);
			break;
		}
	}

	private void showAlertDialog(String message) {
		DialogUtil.createAlertDialog(this, message, "注意", getString(R.string.account_check_phonenumber_alert_ok), new AlertOkListener(this)).show();
	}

	/**
	 * Returns true when the name is empty and sets the field error; otherwise clears the error
	 * with an empty string.
	 */
	private boolean checkName(String userName) {
		boolean result = TextUtil.isEmpty(userName);
		if (result) {
			tilUserName.setError("请输入用户名");
		} else {
			tilUserName.setError("");
		}
		return result;
	}

	/**
	 * Starts this screen for a result, so the caller's onActivityResult receives the RESULT_OK set
	 * here.
	 */
	public static void startActivity(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, LoginCheckUserNameActivity.class), requestCode);
	}
}
