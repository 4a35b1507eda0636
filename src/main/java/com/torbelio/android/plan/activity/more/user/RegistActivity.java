/*
 * Runs the registration form: email, username and password are checked on the device, then sent
 * through the user manager's registerQyer. While the request runs, the register button is disabled
 * and the spinner shown; failure re-enables it and shows a toast. On success the screen returns
 * RESULT_OK and closes, which LoginByQyerActivity receives under REQ_CODE_LOGIN and answers by
 * starting its plan migration.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.BaseHttpActivity;
import com.torbelio.android.plan.manager.user.UserAccounter.AccountListener;
import com.torbelio.android.plan.manager.user.UserManager;
import com.torbelio.android.plan.util.PlanUtils;
import com.torbelio.android.plan.sso.SNSBean;

public class RegistActivity extends BaseHttpActivity implements OnClickListener {

	private EditText			mEtUsername, mEtPwd;
	private RelativeLayout		mRlRegist;
	private ProgressBar			mPbRunning;
	private Typeface			mTypeface;
	EditText					mEtMail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, as in the login screen, but with value 2.
		setAnimationWhat(2);
		super.onCreate(savedInstanceState);
		setContentViewWithFloatToolbar(R.layout.activity_regist);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlanUtils.saveUser(QyerApplication.getUserManager().getUser());
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView(R.drawable.ic_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}).setBackgroundResource(0);
		getToolbar().setBackgroundColor(Color.TRANSPARENT);
		try {
			// If the font fails to load, mTypeface stays null and the three fields keep their
			// default font.
			mTypeface = Typeface.createFromAsset(getAssets(), "fonts/HYQiHei-45S.ttf");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initContentView() {

		mEtMail = (EditText)findViewById(R.id.mEtMail);
		mEtUsername = (EditText)findViewById(R.id.mEtUsername);
		mEtPwd = (EditText)findViewById(R.id.mEtPwd);
		if (mTypeface != null) {
			mEtMail.setTypeface(mTypeface);
			mEtUsername.setTypeface(mTypeface);
			mEtPwd.setTypeface(mTypeface);
		}
		mRlRegist = (RelativeLayout)findViewById(R.id.mRlRegist);
		mRlRegist.setOnClickListener(this);
		mPbRunning = (ProgressBar)findViewById(R.id.mPbLoading);

		//background
		findViewById(R.id.rl_main).setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.rl_main).requestFocus();
				InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(mEtMail.getWindowToken(), 0);
				// The touch is left unconsumed, so the background still handles it after focus
				// moves away and the keyboard hides.
				return false;
			}

		});

	}

	@Override
	public void onClick(View view) {
		if (view == mRlRegist) {
			boolean mail = TextUtils.isEmpty(mEtMail.getText().toString().trim());
			boolean username = TextUtils.isEmpty(mEtUsername.getText().toString().trim());
			boolean pwd = TextUtils.isEmpty(mEtPwd.getText().toString().trim());
			// Only the first empty field is reported, checked in order email, username, password,
			// each on trimmed text.
			if (mail) {
				showToast(R.string.toast_regist_email_input);
			} else if (username) {
				showToast(R.string.toast_regist_name_input);
			} else if (pwd) {
				showToast(R.string.toast_regist_pwd_input);
			} else {
				// The trimmed username must have 2 to 15 characters and the trimmed password at
				// least 6: "a" is too short, 16 characters is too long, and "ab" with "12345"
				// fails on the password.
				if (mEtUsername.getText().toString().trim().length() < 2) {
					showToast(R.string.toast_error_username_2shot);
				} else if (mEtUsername.getText().toString().trim().length() > 15) {
					showToast(R.string.toast_error_username_2long);
				} else if (mEtPwd.getText().toString().trim().length() < 6) {
					showToast(R.string.toast_regist_pwdsize_input);
				} else {
					try {
						// Any exception thrown while starting registration is swallowed, so the
						// tap simply has no effect.
						regist();
					} catch (Exception e) {

					}
				}
			}
		}
	}

	private void regist() {
		UserManager appSession = QyerApplication.getUserManager();
		// Unlike the login screen, the values are trimmed before they are sent.
		String mail = mEtMail.getText().toString().trim();
		String username = mEtUsername.getText().toString().trim();
		String pwd = mEtPwd.getText().toString().trim();
		AccountListener listener = new AccountListener() {

			@Override
			public void onAccountTaskPre() {
				setClickable(false);
			}

			@Override
			public void onAccountTaskSuccess() {
				setClickable(true);
				// RESULT_OK is what makes the login screen go on to plan migration; finishing any
				// other way returns no result it acts on.
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onAccountTaskFailed(String msg, int errorCode, SNSBean snsBean) {
				if (TextUtil.isEmpty(msg)) {
					showToast(R.string.toast_Login_faild);
				} else {
					showToast(msg);
				}
				setClickable(true);
			}
		};
		// The login screen's account requests go the same way, so a pending login also blocks
		// registration: only one account task runs at a time.
		appSession.registerQyer(mail, username, pwd, listener);
	}

	final void setClickable(boolean clickable) {
		if (clickable) {
			mPbRunning.setVisibility(View.INVISIBLE);
		} else {
			mPbRunning.setVisibility(View.VISIBLE);
		}
		mRlRegist.setClickable(clickable);
	}

	@Override
	public void finish() {
		// Hides the keyboard through the email field's window token, so it depends on
		// initContentView having set mEtMail.
		InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(mEtMail.getWindowToken(), 0);
		super.finish();
	}

	public static Intent newInstance(Activity act) {
		return new Intent(act, RegistActivity.class);
	}

	@Override
	public void onHttpTaskPre(int what) {

	}

	@Override
	public Object onHttpTaskResponse(int what, String response) {
		return super.onHttpTaskResponse(what, response);
	}

	@Override
	public void onHttpTaskSuccess(int what, Object result) {

	}

	@Override
	public void onHttpTaskFailed(int what, int errorCode) {

	}

}
