/*
 * Runs the login screen: username and password login, a browser link for password recovery, and
 * Weibo, QQ and WeChat login. A single onClick routes every button, and each successful path ends
 * in loadMigratePlan, which hands control to the hosting LoginFragmentActivity2. Focus and text
 * listeners keep the two underline views and the two clear icons in step with the input fields.
 * Web login and name-update screens report back through onActivityResult, matched by request code.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.context.ExApplication;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.user.LoginByWebActivity;
import com.torbelio.android.plan.activity.user.UpdateNameActivity;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.manager.user.UserAccounter.AccountListener;
import com.torbelio.android.plan.sso.SNSBean;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginFragment extends BaseContentFragment implements View.OnClickListener {

	@Bind(R.id.mEtUsername)
	EditText	mEtUsername;
	@Bind(R.id.mEtPwd)
	EditText	mEtPwd	;
	@Bind(R.id.mRlLogin)
	RelativeLayout  mRlLogin;
	@Bind(R.id.line_1)
	View line_1;
	@Bind(R.id.line_2)
	View line_2;
	@Bind(R.id.mTvFindPwd)
	TextView mTvFindPwd;
	@Bind(R.id.ivCleanName)
	ImageView ivCleanName;
	@Bind(R.id.ivCleanPwd)
	ImageView ivCleanPwd;
	@Bind(R.id.ibWeiBo)
	View ibWeiBo;
	@Bind(R.id.ibQQ)
	View ibQQ;
	@Bind(R.id.ibWeiXin)
	View ibWeiXin;
	/**
	 * Request codes matched in onActivityResult; a RESULT_OK for REQ_CODE_LOGIN or
	 * REQ_CODE_UPDATENAME reloads the plan without reading any extras.
	 */
	public final  int REQ_CODE_LOGIN = 1;
	private final int REQ_CODE_WEB_LOGIN = 2;
	private final int REQ_CODE_UPDATENAME = 4;

	private Typeface mTypeface;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.fragment_user_login);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initContentView() {
		// Assumes the bound fields are already set; each control is routed to this fragment's
		// onClick.
		initEditContentView();
		mRlLogin.setOnClickListener(this);
		ivCleanName.setOnClickListener(this);
		ivCleanPwd.setOnClickListener(this);
		mTvFindPwd.setOnClickListener(this);
		ibWeiXin.setOnClickListener(this);
		ibQQ.setOnClickListener(this);
		ibWeiBo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both underlines drop to the unfocused style on any click, before the action runs, even
		// if an input keeps focus.
		unCheckedLine(line_1);
		unCheckedLine(line_2);
		switch (v.getId()) {
			case R.id.mRlLogin: {
				doQyerLogin();
				break;
			}
			case R.id.mTvFindPwd:{
				// The recovery address comes from a string resource; startUriActivity catches and
				// prints any failure, so a bad link only logs.
				startUriActivity(getResources().getString(R.string.find_pwb_url));
				break;
			}
			case R.id.ivCleanName:{
				setNullTxt(mEtUsername);
				break;
			}
			case R.id.ivCleanPwd:{
				setNullTxt(mEtPwd);
				break;
			}
			case R.id.ibWeiBo:{
				// Weibo falls back to web login type 0 when SSO is not available. Exceptions from
				// SSO are printed and also fall back to web login.
				if (DeviceUtil.isWeiboSsoAvailable()) {
					try {
						doWeiBoSSO();
					} catch (Exception e) {
						e.printStackTrace();
						startWebLoginActivity(0);
					}
				} else {
					startWebLoginActivity(0);
				}
				break;
			}
			case R.id.ibQQ:{
				// QQ always goes through web login with type 1, while the Weibo fallback uses type
				// 0.
				startWebLoginActivity(1);
				break;
			}
			case R.id.ibWeiXin:{
				startLoginWeixin();
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled web login, is dropped without a
		// message.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQ_CODE_LOGIN: {
				loadMigratePlan();
				break;
			}
			case REQ_CODE_WEB_LOGIN: {
				// Status 1 means success; any other value, including a missing extra that defaults
				// to 0, shows the returned info text as a toast.
				if (data.getIntExtra("webLoginResp_status", 0) == 1) {
					loadMigratePlan();
				} else {
					showToast(data.getStringExtra("webLoginResp_info"));
				}
				break;
			}
			case REQ_CODE_UPDATENAME: {
				loadMigratePlan();
				break;
			}
		}
	}

	@Override
	public void onViewPageSelectChanged(boolean isSelected) {
		// Swiping the page away resets both underlines.
		if(!isSelected){
			unCheckedLine(line_1);
			unCheckedLine(line_2);
		}
	}

	private void initEditContentView(){
		mEtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only the username field asks the host to hide its logo; the cast requires the
				// host activity to be LoginFragmentActivity2.
				if (hasFocus) {
					if (!isActivityFinishing()) {
					((LoginFragmentActivity2) getActivity()).goneLogoView();
					}
					checkedLine(line_1);
				} else {
					unCheckedLine(line_1);
				}
			}
		});
		mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					checkedLine(line_2);
				} else {
					unCheckedLine(line_2);
				}
			}
		});
		mEtPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear icon shows only while the field has text; setNullTxt's setText("")
				// fires this watcher too, so clearing also hides the icon.
				if(TextUtil.isEmpty(s.toString())){
					hideView(ivCleanPwd);
				}else{
					showView(ivCleanPwd);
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
				if(TextUtil.isEmpty(s.toString())){
					hideView(ivCleanName);
				}else{
					showView(ivCleanName);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void setNullTxt(EditText editText){
		if(editText!=null){
			editText.setText("");
		}
	}

	protected void startUriActivity(String pageUrl) {
		try {
			Uri uri = Uri.parse(pageUrl);
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(browserIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 被选中(获得焦点)的输入框标记选中状态
	 * */
	final void checkedLine(View line) {
		// Focused style is a 4 px line in green; unCheckedLine restores 2 px in translucent black.
		// Layout params height is in pixels. Both do nothing while the activity is finishing.
		if(!isActivityFinishing()){
			ViewGroup.LayoutParams params = line.getLayoutParams();
			params.height = 4;
			line.setLayoutParams(params);
			line.setBackgroundColor(getResources().getColor(R.color.green_txt41));
		}
	}

	/**
	 * 输入框未被选中, 无焦点
	 * */
	final void unCheckedLine(View line) {
		if(!isActivityFinishing()){
			ViewGroup.LayoutParams params = line.getLayoutParams();
			params.height = 2;
			line.setLayoutParams(params);
			line.setBackgroundColor(getResources().getColor(R.color.trans_black_10));
		}
	}

	/**
	 * 用户名密码登陆
	 */
	private void doQyerLogin() {
		// Trimmed text is tested, so whitespace-only input counts as empty. Example: both empty
		// gives the prompt plus the username text, "、", then the password text; only the password
		// empty gives the prompt plus the password text.
		boolean isNameTextEmpty = TextUtils.isEmpty(mEtUsername.getText().toString().trim());
		boolean isPwdTextEmpty = TextUtils.isEmpty(mEtPwd.getText().toString().trim());
		if (isNameTextEmpty || isPwdTextEmpty) {
			showToast(getString(R.string.toast_please_input) + (isNameTextEmpty ? getString(R.string.toast_username) : "")
				+ (isNameTextEmpty && isPwdTextEmpty ? "、" : "") + (isPwdTextEmpty ? getString(R.string.toast_password) : ""));

		} else if (mEtUsername.getText().toString().trim().length() < 2 || mEtPwd.getText().toString().trim().length() < 2) {
			showToast(R.string.toast_error_username_pwd);
		} else {
			login();
		}
	}

	private void login() {
		// Pre disables the login button behind a loading dialog; failure dismisses it and
		// re-enables the button, while success leaves it disabled and moves on to loadMigratePlan.
		QyerApplication.getUserManager().loginQyer(mEtUsername.getText().toString(), mEtPwd.getText().toString(), 1,
			new AccountListener() {
				@Override
				public void onAccountTaskPre() {
					setLoginBtnClikable(false);
				}

				@Override
				public void onAccountTaskSuccess() {
					loadMigratePlan();
				}

				@Override
				public void onAccountTaskFailed(String msg, int resultCode, SNSBean bean) {
					setLoginBtnClikable(true);
					if (TextUtil.isEmpty(msg)) {
						showToast(R.string.toast_Login_faild);
					} else {
						showToast(msg);
					}
				}
			});
	}

	private void doWeiBoSSO() {
		// Weibo SSO shows no loading state; a failure toasts the server message, or the default
		// text when it is empty.
		QyerApplication.getUserManager().loginByWeibo(new AccountListener() {
			@Override
			public void onAccountTaskPre() {
			}

			@Override
			public void onAccountTaskSuccess() {
				loadMigratePlan();
			}

			@Override
			public void onAccountTaskFailed(String msg, int resultCode, SNSBean bean) {
				if (TextUtil.isEmpty(msg)) {
					showToast(R.string.toast_Login_faild);
				} else {
					showToast(msg);
				}
			}
		});
	}

	private void startLoginWeixin() {
		// Only WeChat login checks the network first; with no network it stops at a toast.
		boolean isNetworkConnected = !DeviceUtil.isNetworkDisable();
		if (!isNetworkConnected) {
			ToastUtil.showToast(R.string.error_no_network);
		} else {
			doWeiXinSSO();
		}
	}

	private void doWeiXinSSO() {
		// The SDK handle is created and registered on every tap. The account listener is given to
		// the user manager before sendReq, so it is in place when the auth response returns.
		final IWXAPI api = WXAPIFactory.createWXAPI(ExApplication.getContext(), "YOUR_WEIXIN_APP_ID", false);
		api.registerApp("YOUR_WEIXIN_APP_ID");
		if (api.isWXAppInstalled()) {
			QyerApplication.getUserManager().loginByWeiXin(new AccountListener() {

				@Override
				public void onAccountTaskPre() {
					showLoadingDialog();
				}

				@Override
				public void onAccountTaskSuccess() {
					dismissLoadingDialog();
					loadMigratePlan();
				}

				@Override
				public void onAccountTaskFailed(String msg, int resultCode, SNSBean bean) {
					dismissLoadingDialog();
					// For this result code with a bean present, the name-update screen opens and
					// the failure toast still appears; that screen's RESULT_OK later reloads the
					// plan.
					if (resultCode == 20325 && bean != null) {
						startUpdateName(bean);
					}
					if (TextUtil.isEmpty(msg)) {
						showToast(R.string.toast_Login_faild);
					} else {
						showToast(msg);
					}
				}
			});
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "travelplan";
			api.sendReq(req);
		} else {
			// Without the app installed, no listener is registered and no request is sent.
			showToast("未安装微信");
		}
	}

	final void loadMigratePlan() {
		// Callbacks that arrive after the host has started finishing do nothing; otherwise the
		// host must be LoginFragmentActivity2.
		if (!isActivityFinishing()) {
			((LoginFragmentActivity2) getActivity()).loadMigratePlan();
		}
	}

	final void setLoginBtnClikable(boolean clikable) {
		if (clikable) {
			dismissLoadingDialog();
		} else {
			showLoadingDialogNoOutSide();
		}
		// The button is clickable exactly when the loading dialog is dismissed, which blocks
		// repeat taps during a request.
		mRlLogin.setClickable(clikable);
	}

	final void startUpdateName(SNSBean bean) {
		Intent intent = new Intent(getActivity(), UpdateNameActivity.class);
		intent.putExtra("intent_snsbean", bean);
		// REQ_CODE_UPDATENAME routes this screen's result back to loadMigratePlan.
		startActivityForResult(intent, REQ_CODE_UPDATENAME);
	}

	private void startWebLoginActivity(int loginType) {
		Intent intent = new Intent(getActivity(), LoginByWebActivity.class);
		intent.putExtra("login_type", loginType);
		startActivityForResult(intent, REQ_CODE_WEB_LOGIN);
	}

	public static LoginFragment instantiate(FragmentActivity activity) {
		// Built through Fragment.instantiate with an empty arguments Bundle, using the public
		// no-argument constructor.
		return (LoginFragment) Fragment.instantiate(activity, LoginFragment.class.getName(), new Bundle());
	}


}
