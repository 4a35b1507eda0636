/*
 * Hosts the login flow in one screen that swaps three content fragments in the flContent
 * container: preview, login and register. The switch methods change the fragment and also set
 * isClose and the ivBack icon, so the back button and the BACK key close the screen from preview
 * and return to preview from the other two. Results from child screens come back through
 * onActivityResult. Depending on the request code, they finish with RESULT_OK, are forwarded to a
 * fragment, or start loadMigratePlan. loadMigratePlan syncs plans after login and ends the screen
 * with RESULT_OK or RESULT_CANCELED.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.rentalor.util.StatusBarViewHelper;
import com.rentalor.http.task.listener.JsonTaskListener;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.bean.MobileCode;
import com.torbelio.android.plan.httptask.request.AccountHttpTasks;
import com.torbelio.android.plan.manager.user.LoginManager;

public class LoginFragmentActivity extends BaseTitleActivity {

	/** 登录请求码 */
	public static final int			REQ_CODE_LOGIN	= 999;

	/**
	 * Spacer view that initTitleView shows only on API 21 and above, where the content is drawn
	 * under the status bar. switchPreviewFragment passes it to StatusBarViewHelper.
	 */
	@Bind(R.id.view) View			view;
	@Bind(R.id.ivBack) ImageView	ivBack;

	//Fragment - 预览,注册,登录
	private BaseContentFragment		mPreviewFragment;
	/**
	 * The three fragments are created once in initContentView and reused each time the screen
	 * switches. Any state they hold survives moves between pages.
	 */
	private BaseContentFragment		mLoginAllFragment;
	private BaseContentFragment		mRegisterAllFragment;

	//true小X  false后退
	boolean							isClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drawing behind the status bar and setStatusBarColor exist only from API 21, so older devices keep
		// the default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.trans_black_60));//更改状态栏颜色
		}

		setContentViewWithFloatToolbar(R.layout.activity_account);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled. A canceled child result, including one meant for a
		// fragment, is dropped here.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case LoginAllFragment.REQ_CODE_UPDATENAME:
					loadMigratePlan();
					break;
				// For these codes the result is passed up as RESULT_OK and the screen closes.
				case LoginAccountFragment.REQ_CODE_OP_LOGIN:
				case RegisterPhoneFragment.REQ_CHECK_CODE:
				case LoginMessageFragment.REQ_CHECK_CODE:
					setResult(RESULT_OK);
					finish();
					break;
				// The picker is started with getActivity(), so its result lands here first.
				// LoginMessageFragment.REQ_SEARCH_CODE must reach mLoginAllFragment.
				case RegisterPhoneFragment.REQ_AREA_CODE:
					mRegisterAllFragment.onActivityResult(requestCode, resultCode, data);
					break;
				case LoginMessageFragment.REQ_SEARCH_CODE:
					mLoginAllFragment.onActivityResult(requestCode, resultCode, data);
					break;
				// A status extra of 1 means the web login succeeded and plan migration starts. A
				// missing extra reads as 0 and, like any other value, only shows the returned info
				// text.
				case LoginAllFragment.REQ_CODE_WEB_LOGIN:
					if (data.getIntExtra("webLoginResp_status", 0) == 1) {
						loadMigratePlan();
					} else {
						showToast(data.getStringExtra("webLoginResp_info"));
					}
					break;
				// The login state is checked again rather than trusting RESULT_OK. If no user is
				// logged in, the screen returns to preview instead of closing.
				case LoginAccountFragment.REQ_CODE_USER_LOGIN:
					if (QyerApplication.getLoginManager().isLogin()) {
						setResult(RESULT_OK);
						finish();
					} else {
						switchPreviewFragment();
					}
					break;
				default:
					break;
			}
		}
	}

	/** 移植行程 */
	public void loadMigratePlan() {
		// On success it clears the stored migrate JSON and announces the login, then finishes with
		// RESULT_OK. On failure it logs the user out before finishing with RESULT_CANCELED, so the
		// caller never gets a logged-in result when the sync failed.
		executeHttpTask(0, AccountHttpTasks.getMigratePlanParams(), new JsonTaskListener<Object>(Object.class) {

			@Override
			public void onTaskPre() {
				showLoadingDialog();
			}

			@Override
			public void onTaskResult(Object result) {
				QyerApplication.getAppPrefs().setMigrateJson("");
				showToast(R.string.toast_login_ok);
				QyerApplication.getLoginManager();
				LoginManager.notifyLoginSuccess();
				dismissLoadingDialog();
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onTaskFailed(int errorType, String errorMsg) {
				showToast("同步行程失败");
				QyerApplication.getLoginManager().logout();
				dismissLoadingDialog();
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		// The toolbar is hidden because ivBack in the layout takes over navigation.
		goneView(getToolbar());//隐藏toolbar

		//5.0 margin状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
			showView(view);
		}

		//关闭按钮/回退
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isClose is true only while preview is showing, because switchPreviewFragment is
				// the only method that sets it true.
				if (isClose) {//X
					finish();
				} else {//退后
					switchPreviewFragment();
				}
			}
		});

	}

	@Override
	protected void initContentView() {
		//Fragment
		mPreviewFragment = LoginPreviewFragment.instantiate(this);
		mLoginAllFragment = LoginAllFragment.instantiate(this);
		mRegisterAllFragment = RegisterAllFragment.instantiate(this);

		//初始显示 预览Fragment
		switchPreviewFragment();
	}

	/**
	 * 按BACK: 显示X时关闭, 否则回到预览Fragment
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN of BACK is acted on, so one press triggers a single close or switch.
		// Returning true consumes the event, so the default back handling does not also finish the
		// activity.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isClose) {//Back
				finish();
			} else {
				switchPreviewFragment();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	//=============================================================
	//=============================Fragments切换===================
	//切换预览Fragment
	public void switchPreviewFragment() {
		// The status bar fitting is applied only on the way to preview.
		new StatusBarViewHelper(this).fitStatusBar(view, 2);

		//显示X
		isClose = true;
		ivBack.setImageResource(R.drawable.ic_close);
		replaceFragment(mPreviewFragment);
	}

	//切换 帐号登录 Fragment
	public void switchLoginFragment() {
		//显示退后
		isClose = false;
		ivBack.setImageResource(R.drawable.ic_back);
		replaceFragment(mLoginAllFragment);
	}

	//切换 帐号注册 Fragment
	public void switchRegisterFragment() {
		//显示退后
		isClose = false;
		ivBack.setImageResource(R.drawable.ic_back);
		replaceFragment(mRegisterAllFragment);
	}

	//切换 帐号注册 Fragment AND 注册
	public void switchRegisterFragmentAndRegisterPhoneNumber(String phoneNumber, MobileCode mobileCode) {
		// The screen switches to the register page first, then passes the phone number and area
		// code entered on the message login page to that fragment.
		switchRegisterFragment();
		((RegisterAllFragment) mRegisterAllFragment).registerPhoneNumber(phoneNumber, mobileCode);
	}

	/**
	 * 替换Fragment<p/>
	 * 未添加时先add到容器, 然后切换显示
	 */
	private void replaceFragment(Fragment to) {
		// The isAdded check keeps the same fragment instance from being added to flContent a
		// second time. Later calls only change which fragment is shown.
		if (!to.isAdded()) {
			addFragment(R.id.flContent, to);
		}
		switchFragment(to);
	}

	//=============================================================
	//=============================Static Method===================
	public static void startActivityForResultByLogin(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, LoginFragmentActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Starting through the fragment sends the result to that fragment's onActivityResult instead
	 * of the activity's.
	 */
	public static void startActivityForResultByLogin(Activity activity, Fragment fragment, int requestCode) {
		Intent intent = new Intent(activity, LoginFragmentActivity.class);
		fragment.startActivityForResult(intent, requestCode);
	}
}
