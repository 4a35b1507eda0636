/*
 * Runs the sign-in screen for the app's own accounts, with Weibo and QQ as other ways in. A
 * successful login, from this form, from Weibo SSO, from the web login screen or after
 * registering, always leads to loadMigratePlan, which saves the user and sends a plan-migration
 * request. The login button stays disabled, with the spinner shown, from the start of an account
 * task until that request succeeds or fails. Success clears the saved created-plan ids, broadcasts
 * the login and closes the screen; failure logs the user out again and closes it too.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.user.LoginByWebActivity;
import com.torbelio.android.plan.activity.BaseHttpActivity;
import com.torbelio.android.plan.httptask.request.MigratePlanRequest;
import com.torbelio.android.plan.json.ResponseParser;
import com.torbelio.android.plan.manager.user.UserAccounter.AccountListener;
import com.torbelio.android.plan.manager.user.UserManager;
import com.torbelio.android.plan.sso.SNSBean;
import com.torbelio.android.plan.util.PlanUtils;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class LoginByQyerActivity extends BaseHttpActivity implements OnClickListener {

	private static final int		REQ_CODE_UPDATENAME				= 4;
	private static final int		REQ_CODE_LOGINBYNAME			= 3;
	private static final int		REQ_CODE_WEB_LOGIN				= 2;
	public static final int			REQ_CODE_LOGIN					= 1;

	private static final int		HTTP_TASK_WHAT_MIGRATE_PLAN		= 1;

	private LanTingXiHeiTextView	mTvFindPwd;
	EditText						mEtUsername;
	private EditText				mEtPwd;
	private RelativeLayout			mRlLogin;
	private ProgressBar				mPbRunning;
	ImageView						ivCleanName, ivCleanPwd;
	private InputMethodManager		mInputMethodManager;
	private Typeface				mTypeface;

	private static final String		mFindPwdURL						= "http://login.planner.example/getpass.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the value is already in place while the base class's
		// onCreate runs.
		setAnimationWhat(1);
		super.onCreate(savedInstanceState);
		setContentViewWithFloatToolbar(R.layout.activity_login);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Persists whatever user the manager holds each time the screen leaves the foreground,
		// including a half-finished login.
		PlanUtils.saveUser(QyerApplication.getUserManager().getUser());
	}

	@Override
	protected void initData() {
		mInputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView(R.drawable.ic_close_white, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}).setBackgroundResource(0);
		getToolbar().setBackgroundColor(Color.TRANSPARENT);

		TextView register = addTitleRightTextView("注册", new OnClickListener() {

			@Override
			public void onClick(View v) {
				startRegistActivity();
			}
		});
		try {
			// If the font asset fails to load, mTypeface stays null and initContentView leaves the
			// input fields in their default font.
			mTypeface = Typeface.createFromAsset(getAssets(), "fonts/HYQiHei-45S.ttf");
			register.setTypeface(mTypeface);
		} catch (Exception e) {
			e.printStackTrace();
		}
		register.setTextColor(getResources().getColor(R.color.white));
		register.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		register.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	protected void initContentView() {
		mTvFindPwd = (LanTingXiHeiTextView)findViewById(R.id.mTvFindPwd);
		mTvFindPwd.setOnClickListener(this);

		mEtUsername = (EditText)findViewById(R.id.mEtUsername);
		mEtPwd = (EditText)findViewById(R.id.mEtPwd);

		mRlLogin = (RelativeLayout)findViewById(R.id.mRlLogin);
		mRlLogin.setOnClickListener(this);
		mPbRunning = (ProgressBar)findViewById(R.id.pbLoading);
		if (mTypeface != null) {
			mEtUsername.setTypeface(mTypeface);
			mEtPwd.setTypeface(mTypeface);
		}

		ivCleanName = (ImageView)findViewById(R.id.ivCleanName);
		ivCleanPwd = (ImageView)findViewById(R.id.ivCleanPwd);
		ivCleanPwd.setOnClickListener(this);
		ivCleanName.setOnClickListener(this);
		mEtPwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// The clear icon is shown only while the field holds text; INVISIBLE keeps its
				// space in the layout.
				if (TextUtil.isEmpty(s.toString())) {
					ivCleanPwd.setVisibility(View.INVISIBLE);
				} else {
					ivCleanPwd.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mEtUsername.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (TextUtil.isEmpty(s.toString())) {
					ivCleanName.setVisibility(View.INVISIBLE);
				} else {
					ivCleanName.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		//background
		findViewById(R.id.rl_main).setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.rl_main).requestFocus();
				InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(mEtUsername.getWindowToken(), 0);
				// Returning false leaves the touch unconsumed, so the layout still gets it after
				// the keyboard is hidden.
				return false;
			}
		});
		findViewById(R.id.ibWeiBo).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without SSO support, or if the SSO call throws, Weibo login falls back to the
				// web login screen with type 0; QQ always uses that screen with type 1.
				if (DeviceUtil.isSsoSupported()) {
					try {
						doWeiBoSSO();
					} catch (Exception e) {
						startWebLoginActivity(0);
					}
				} else {
					startWebLoginActivity(0);
				}
			}
		});
		findViewById(R.id.ibQQ).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startWebLoginActivity(1);
			}
		});
	}

	@Override
	public void onClick(View view) {
		if (view == mRlLogin) {
			doQyerLogin();
		} else if (view == mTvFindPwd) {
			startUriActivity(mFindPwdURL);
		} else if (view == ivCleanName) {
			setNullTxt(mEtUsername);
		} else if (view == ivCleanPwd) {
			setNullTxt(mEtPwd);
		}
	}

	private void doQyerLogin() {
		// Emptiness is judged on trimmed text, so a field of only spaces counts as empty.
		boolean usernameEmpty = TextUtils.isEmpty(mEtUsername.getText().toString().trim());
		boolean pwdEmpty = TextUtils.isEmpty(mEtPwd.getText().toString().trim());
		if (usernameEmpty || pwdEmpty) {
			// With both fields empty the toast reads prompt + username + "、" + password; with one
			// empty it holds only that field's name and no separator.
			String faild = getString(R.string.toast_please_input);
			faild += usernameEmpty ? getString(R.string.toast_username) : "";
			faild += (usernameEmpty && pwdEmpty) ? "、" : "";
			faild += pwdEmpty ? getString(R.string.toast_password) : "";
			showToast(faild);
		} else {
			// Each trimmed value must have at least 2 characters: "ab" passes, "a" or " a " shows
			// the username/password error.
			if (mEtUsername.getText().toString().trim().length() < 2 || mEtPwd.getText().toString().trim().length() < 2) {
				showToast(R.string.toast_error_username_pwd);
			} else {
				hideInputMethod();
				login();
			}
		}
	}

	private void login() {
		UserManager appSession = QyerApplication.getUserManager();
		// Unlike the checks above, the fields are passed on without trimming.
		String username = mEtUsername.getText().toString();
		String pwd = mEtPwd.getText().toString();
		AccountListener listener = new AccountListener() {

			@Override
			public void onAccountTaskPre() {
				setLoginBtnClikable(false);
			}

			@Override
			public void onAccountTaskSuccess() {
				// The button is not re-enabled here; it stays disabled through the migration
				// request until onHttpTaskSuccess or onHttpTaskFailed.
				loadMigratePlan();
			}

			@Override
			public void onAccountTaskFailed(String msg, int errorCode, SNSBean snsBean) {
				setLoginBtnClikable(true);
				if (TextUtil.isEmpty(msg)) {
					showToast(R.string.toast_Login_faild);
				} else {
					showToast(msg);
				}
			}
		};
		// only one account task runs at a time: a tap while one runs does nothing
		appSession.loginQyer(username, pwd, 1, listener);
	}

	/**
	 * Keeps the spinner and the button's clickability opposite: disabled means the spinner is
	 * visible, so a second tap cannot start another request.
	 */
	final void setLoginBtnClikable(boolean enable) {
		if (enable) {
			mPbRunning.setVisibility(View.INVISIBLE);
		} else {
			mPbRunning.setVisibility(View.VISIBLE);
		}
		mRlLogin.setClickable(enable);
	}

	public static void startLoginByQyerActivityForResult(Activity act, int requestCode) {
		act.startActivityForResult(new Intent(act, LoginByQyerActivity.class), requestCode);
	}

	final void loadMigratePlan() {
		// The user is saved before the migration request, so the request runs after the new login
		// has been stored.
		PlanUtils.saveUser(QyerApplication.getUserManager().getUser());
		executeHttpTask(0, MigratePlanRequest.create());
	}

	@Override
	public void onHttpTaskPre(int what) {
		setLoginBtnClikable(false);
	}

	@Override
	public Object onHttpTaskResponse(int what, String response) {
		return ResponseParser.parseMigratePlan(response);
	}

	@Override
	public void onHttpTaskSuccess(int what, Object result) {
		// Clears the stored ids of created plans once migration succeeds.
		QyerApplication.getCommonPrefs().saveCreatePlanIds("");
		setLoginBtnClikable(true);
		showToast(R.string.toast_login_ok);
		UserManager app = QyerApplication.getUserManager();
		// The login broadcast goes out only if the manager still reports a logged-in user.
		if (app.isLogin()) {
			Intent intent = new Intent("intent.plan.action.loginin");
			app.loginManager.context.sendBroadcast(intent);
		}
		finish();
	}

	@Override
	public void onHttpTaskFailed(int what, int errorCode) {
		setLoginBtnClikable(true);
		showToast("同步行程失败");
		// A failed migration undoes the login, so the user ends up signed out rather than logged
		// in with unmigrated plans.
		QyerApplication.getUserManager().logout();
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the screen stays open for another try.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQ_CODE_WEB_LOGIN:
					// Status 1 from the web login screen means success; any other value shows the
					// message it returned in "webLoginResp_info".
					if (data.getIntExtra("webLoginResp_status", 0) == 1) {
						loadMigratePlan();
					} else {
						showToast(data.getStringExtra("webLoginResp_info"));
					}
					break;
				case REQ_CODE_LOGIN:
				// These request codes, including the registration screen's REQ_CODE_LOGIN, all go
				// straight to migration.
				case REQ_CODE_LOGINBYNAME:
				case REQ_CODE_UPDATENAME:
					loadMigratePlan();
					break;
				default:
					break;
			}
		}
	}

	final void startRegistActivity() {
		startActivityForResult(RegistActivity.newInstance(this), REQ_CODE_LOGIN);
	}

	protected void startUriActivity(String uri) {
		try {
			Uri uri_ = Uri.parse(uri); // 声明一个Uri(统一资源标志符引用: Uniform Resource Identifier(URI))对象
			Intent intent = new Intent(Intent.ACTION_VIEW, uri_); // 声明一个Intent,指名动作(Action)和传递的
			startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final void doWeiBoSSO() {
		UserManager appSession = QyerApplication.getUserManager();
		AccountListener listener = new AccountListener() {

			@Override
			public void onAccountTaskPre() {
			}

			@Override
			public void onAccountTaskSuccess() {
				loadMigratePlan();
			}

			@Override
			public void onAccountTaskFailed(String msg, int errorCode, SNSBean snsBean) {
				// Error 20325 together with a non-null SNSBean also hands that bean to
				// startUpdateName, and the toast below is still shown.
				if (errorCode == 20325 && snsBean != null) {
					startUpdateName(snsBean);
				}
				if (TextUtil.isEmpty(msg)) {
					showToast(R.string.toast_Login_faild);
				} else {
					showToast(msg);
				}
			}
		};
		appSession.loginByWeibo(listener);
	}

	private void setNullTxt(EditText et) {
		if (et != null) {
			et.setText("");
		}
	}

	final void startWebLoginActivity(int type) {
		Intent intent = new Intent(this, LoginByWebActivity.class);
		intent.putExtra("login_type", type);
		startActivityForResult(intent, REQ_CODE_WEB_LOGIN);
	}

	final void startUpdateName(SNSBean snsBean) {
	}

	private void hideInputMethod() {

		// The keyboard is hidden only when the input method is active; HIDE_NOT_ALWAYS leaves it
		// open if the user opened it explicitly.
		if (mInputMethodManager.isActive()) {

			mInputMethodManager.hideSoftInputFromWindow(mEtPwd.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
