/*
 * A phone-number login page: the user picks an area code and enters a number, then the page asks
 * the server to send a verification code. Depending on the reply type, it opens the code entry
 * screen, or shows a dialog offering to log in or to register with that number. The social buttons
 * hand off to methods of the parent LoginAllFragment. The area code picker and code entry screens
 * are started from the hosting activity, so their results go to that activity first. They reach
 * this page only by forwarding.
 */
package com.torbelio.android.plan.activity.more.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.http.task.listener.JsonTaskListener;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.bean.MobileCode;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.dialog.DialogClickListener;
import com.torbelio.android.plan.httptask.request.AccountHttpTasks;
import com.torbelio.android.plan.util.DialogUtil;

public class LoginMessageFragment extends BaseContentFragment implements View.OnClickListener {

	/**
	 * These request codes are also matched in LoginFragmentActivity.onActivityResult.
	 * REQ_CHECK_CODE closes that screen with RESULT_OK, and REQ_SEARCH_CODE is forwarded.
	 */
	public static final int  REQ_SEARCH_CODE = 17;

	public static final int  REQ_CHECK_CODE	 = 20;

	@Bind(R.id.rlAreaCode) RelativeLayout	rlAreaCode;
	@Bind(R.id.tvAreaCode) TextView		  tvAreaCode;
	@Bind(R.id.etPhoneNumber) EditText	  etPhoneNumber;
	@Bind(R.id.rlSendSecurity) RelativeLayout  rlSendSecurity;

	@Bind(R.id.ibWeiBo) ImageButton	  ibWeiBo;
	@Bind(R.id.ibQQ) ImageButton	  ibQQ;
	@Bind(R.id.ibWeiXin) ImageButton		ibWeiXin;

	/**
	 * The selected area code. It starts as the default set in initData and is replaced by a picker
	 * result.
	 */
	MobileCode code;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.fragment_account_login_message);
		setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no Intent carries no area code, so nothing changes.
		if (data == null) {
			return;
		}
		if (data.hasExtra("code")) {
			code = (MobileCode) data.getSerializableExtra("code");
			// The label is updated only when the extra held a MobileCode object.
			if (code != null)
				tvAreaCode.setText(code.getCodeDisplay());
		}
	}

	@Override
	protected void initData() {
		// initContentView reads code to fill the label, so code must already be set when it runs.
		code = new MobileCode();
		code.setCode("0086");//默认中国大陆
	}

	@Override
	protected void initContentView() {
		rlAreaCode.setOnClickListener(this);
		ibWeiBo.setOnClickListener(this);
		ibQQ.setOnClickListener(this);
		ibWeiXin.setOnClickListener(this);
		rlSendSecurity.setOnClickListener(this);

		tvAreaCode.setText(code.getCodeDisplay());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlAreaCode://选择国家
				// Started from the activity, so the picked code returns through
				// LoginFragmentActivity with REQ_SEARCH_CODE.
				AccountCountryAreaCodeActivity.startActivityForResult(getActivity(), REQ_SEARCH_CODE);
				break;
			case R.id.rlSendSecurity://发送验证码
				doSendSecurity();
				break;
			case R.id.ibWeiBo://新浪微博
				onUmengEvent("overall_login_weibo");
				((LoginAllFragment) getParentFragment()).doWeiBoSSO();
				break;
			case R.id.ibQQ:
				onUmengEvent("overall_login_qq");
				((LoginAllFragment) getParentFragment()).startWebLoginActivity(1);
				break;
			case R.id.ibWeiXin://微信
				onUmengEvent("overall_login_weixin");
				((LoginAllFragment) getParentFragment()).startLoginWeixin();
				break;

			default:
				break;
		}
	}

	// =============================================================
	// ============================= Listener ===================
	// 发送短信
	private void doSendSecurity() {
		// checkNumber returns true when the number is empty, and sending stops after its toast.
		if (checkNumber()) {
			return;
		}
		if (NetworkUtil.isNetworkUnavailable()) {
			showToast(R.string.error_no_network);
		} else {
			// The number sent has the form of the code's update value, a dash, then the typed
			// digits. The same string is passed on to the code entry screen.
			final String phoneNumber = code.getCodeUpdate() + "-" + etPhoneNumber.getText().toString();
			executeHttpTask(0, AccountHttpTasks.getSendSecurityCodeParams(phoneNumber), new JsonTaskListener<AccountSend>(AccountSend.class) {

				@Override
				public void onTaskPre() {
					showLoadingDialogNoOutSide();
				}

				@Override
				public void onTaskResult(AccountSend send) {
					dismissLoadingDialog();
					// Type "1" opens code entry and type "4" opens the log-in-or-register dialog.
					// Any other type only shows the message, and the server message is shown as a
					// toast in every case.
					if ("1".equals(send.getType())) {
						LoginSecrityCodeActivity.startActivityForResult(getActivity(), phoneNumber, REQ_CHECK_CODE);
					} else if ("4".equals(send.getType())) {
						showInfoDialog();
					}
					showToast(send.getMsg());
				}

				@Override
				public void onTaskFailed(int errorType, String errorMsg) {
					dismissLoadingDialog();
					showToast("发送失败");
				}
			});
		}
	}

	//手机号提示对话框: 去登录或继续注册
	final void showInfoDialog() {
		// The first button switches the parent to account login. The second switches the hosting
		// LoginFragmentActivity to register and passes on the typed number and the selected code.
		DialogUtil.getConfirmDialog(
				getActivity(),
				getString(R.string.account_check_phonenumber_dialog_info),
				getString(R.string.account_check_phonenumber_dialog_title),
				getString(R.string.account_check_phonenumber_dialog_login),
				getString(R.string.account_check_phonenumber_dialog_create),//
				new DialogClickListener() {

					@Override
					public void onClick(ConfirmDialog dialog) {
						dialog.dismiss();
						((LoginAllFragment) getParentFragment()).switchAccountLoginFragment();
					}
				},//
				new DialogClickListener() {

					@Override
					public void onClick(ConfirmDialog dialog) {
						dialog.dismiss();
						((LoginFragmentActivity) getActivity()).switchRegisterFragmentAndRegisterPhoneNumber(etPhoneNumber
								.getText().toString(), code);
					}
				}).show();
	}

	private boolean checkNumber() {
		// The text is read fresh on each check, so the current contents of the field decide.
		boolean isEmpty = TextUtil.isEmpty(etPhoneNumber.getText()
				.toString());
		if (isEmpty) {
			showToast("请填写电话号码");
		}
		return isEmpty;
	}

	/**
	 * 工厂
	 */
	public static LoginMessageFragment instantiate(FragmentActivity activity) {
		// Creates the fragment through Fragment.instantiate with an empty argument Bundle.
		return (LoginMessageFragment) Fragment.instantiate(activity, LoginMessageFragment.class.getName(), new Bundle());
	}
}
