/*
 * Signs a user in with a country calling code, phone number and password. The calling code starts
 * as 0086 in initData and is replaced by the MobileCode that the picker screen returns under the
 * extra "code". A tap on the login row validates both fields, then hands "prefix-number" and the
 * password to the login manager. A successful login triggers a lookup of plans to migrate, which
 * finishes the screen with RESULT_OK, or logs out and finishes with RESULT_CANCELED.
 * initContentView reads code, so it needs initData to have run first.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.http.task.listener.JsonTaskListener;
import com.rentalor.util.KeyboardUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.bean.MobileCode;
import com.torbelio.android.plan.httptask.account.AccountHttpTasks;
import com.torbelio.android.plan.manager.account.AccountTaskListener;
import com.torbelio.android.plan.sso.SNSBean;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class LoginOutsidePhoneActivity extends BaseTitleActivity implements View.OnClickListener {

	@Bind(R.id.etPhoneNumber)
	LanTingXiHeiEditText	etPhoneNumber;
	@Bind(R.id.tvAreaCode)
	LanTingXiHeiTextView	tvAreaCode;
	@Bind(R.id.rlAreaCode)
	RelativeLayout			rlAreaCode;
	@Bind(R.id.etPwd)
	LanTingXiHeiEditText	etPwd;
	@Bind(R.id.tilPwd)
	TextInputLayout			tilPwd;
	@Bind(R.id.rlOutsidephoneLogin)
	RelativeLayout			rlOutsidephoneLogin;
	@Bind(R.id.ivFindPwd)
	ImageView				ivFindPwd;

	/**
	 * Current calling-code selection; its getCodeUpdate value prefixes the account name built in
	 * login.
	 */
	private MobileCode		code;
	/**
	 * Request code for the area-code picker.
	 */
	public static final int	REQ_SEARCH_CODE	= 0x1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_login_outside_phone);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result carrying a "code" extra replaces the selection whatever requestCode or
		// resultCode is; a result with no data keeps the previous code.
		if (null != data && data.hasExtra("code")) {
			code = (MobileCode) data.getSerializableExtra("code");
			if (null != code) tvAreaCode.setText(code.getCodeDisplay());
		}
	}

	@Override
	protected void initData() {
		code = new MobileCode();
		code.setCode("0086");
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Besides its back action, the title back button hides the soft keyboard opened
				// for the phone field.
				new KeyboardUtil(LoginOutsidePhoneActivity.this).hideSoftInput(etPhoneNumber);
			}
		});
		setTitle(getString(R.string.account_outside_phone_login));
	}

	@Override
	protected void initContentView() {
		rlAreaCode.setOnClickListener(this);
		rlOutsidephoneLogin.setOnClickListener(this);
		tvAreaCode.setText(code.getCodeDisplay());
		ivFindPwd.setOnClickListener(this);
		// 检查输入框错误
		etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus clears the password error, and losing it re-runs checkEdit, so an
				// empty password shows its inline error as soon as the user leaves the field.
				if (hasFocus) {
					tilPwd.setError("");
				} else {
					checkEdit(etPwd);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlAreaCode:
				AccountCountryAreaCodeActivity.startActivityForResult(this, REQ_SEARCH_CODE);
				break;
			case R.id.ivFindPwd:
				WebBrowserActivity.startActivity(LoginOutsidePhoneActivity.this, getResources().getString(R.string.find_pwb_url));
				break;
			case R.id.rlOutsidephoneLogin:
				doOPLogin();
				break;
			default:
				break;
		}

	}

	/**
	 * checkEdit returns true for an empty field, so login runs only when both fields are filled;
	 * because && short-circuits, an empty phone number shows its toast and the password is not
	 * checked.
	 */
	private void doOPLogin() {
		// 手机号码和密码都不为空的情况下才可以登陆
		if (!checkEdit(etPhoneNumber) && !checkEdit(etPwd)) {
			login();
		}
	}

	private void login() {
		// The account name is the code prefix, a hyphen, then the typed digits; for example,
		// prefix P and input 12345 give "P-12345".
		String mobile = code.getCodeUpdate() + "-" + etPhoneNumber.getText().toString();
		String pwb = etPwd.getText().toString();
		// Pre disables the login row behind a loading dialog. Failure re-enables it and shows the
		// server message, or a generic toast when that message is empty. Success leaves the row
		// disabled and moves on to loadMigratePlan, which ends the activity either way.
		QyerApplication.getLoginManager().login(mobile, pwb, 2, new AccountTaskListener() {
			@Override
			public void onAccountTaskPre() {
				setLoginBtnClikable(false);
			}

			@Override
			public void onAccountTaskFailed(String msg, int code, SNSBean snsUser) {
				setLoginBtnClikable(true);
				if (TextUtil.isEmpty(msg)) {
					// 未知错误
					showToast(R.string.toast_Login_faild);
				} else {
					showToast(msg);
				}
			}

			@Override
			public void onAccountTaskSuccess() {
				loadMigratePlan();
			}

		});

	}

	/**
	 * 搜索待迁移行程
	 */
	final void loadMigratePlan() {
		// The response is parsed as Object and never read; only success or failure matters.
		// Success writes an empty value to common prefs, notifies login listeners and returns
		// RESULT_OK. Failure calls logout, undoing the login that just succeeded, and returns
		// RESULT_CANCELED.
		executeHttpTask(0, AccountHttpTasks.loadMigratePlan(), new JsonTaskListener<Object>(Object.class) {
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
	 * A single switch for the in-flight state: false shows the NoOutSide loading dialog and makes
	 * the login row unclickable, which blocks a second submit; true dismisses the dialog and
	 * restores the row.
	 */
	final void setLoginBtnClikable(boolean enabled) {
		if (enabled) {
			dismissLoadingDialog();
		} else {
			showLoadingDialogNoOutSide();
		}
		rlOutsidephoneLogin.setClickable(enabled);
	}

	/**
	 * Returns true when the field is empty, which is the error case. The password field reports it
	 * inline on tilPwd; any other field reports it with a phone-number toast.
	 */
	final boolean checkEdit(EditText view) {
		String value = view.getText().toString();
		boolean result = TextUtil.isEmpty(value);
		if (result) {
			if (view.getId() == R.id.etPwd) {
				tilPwd.setError("请输入密码");
			} else {
				showToast("请填写电话号码");
			}
		}
		return result;
	}

	/**
	 * code becomes the caller's request code, and the caller later receives RESULT_OK or
	 * RESULT_CANCELED from loadMigratePlan.
	 */
	public static void startActivity(Activity activity, int code) {
		activity.startActivityForResult(new Intent(activity, LoginOutsidePhoneActivity.class), code);
	}
}
