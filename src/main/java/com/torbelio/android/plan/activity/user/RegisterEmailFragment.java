/*
 * Lets a user register with an email address. Focusing the field clears its error, and pressing
 * register checks the address format and the network, then sends a register request. Every server
 * reply is shown as a toast, and a reply of type "1" first switches the host LoginFragmentActivity
 * to its login view.
 */
package com.torbelio.android.plan.activity.user;

import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.util.NetworkUtils;
import com.rentalor.http.task.listener.HttpTaskCallback;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseFragment;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.httptask.request.AccountRequests;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

/**
 * 邮箱注册
 */

public class RegisterEmailFragment extends BaseFragment {

	@Bind(R.id.etEmail)
	LanTingXiHeiEditText etEmail;
	@Bind(R.id.tilEmail)
	TextInputLayout      tilEmail;
	@Bind(R.id.rlRegister)
	RelativeLayout       rlRegister;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.fragment_account_register_email);
		setFragmentBackgroundColor(getResources().getColor(android.R.color.transparent));

	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void initView() {
		etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			                                 @Override
			                                 public final void onFocusChange(final
			                                                                 View view, boolean
					                                                 hasFocus) {
				                                 // Only gaining focus clears the error, so leaving
				                                 // the field keeps any message.
				                                 if (hasFocus) {
					                                 tilEmail.setError("");
				                                 }

			                                 }
		                                 }
		);

		rlRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {

				boolean isError;

				// When isRequestBlocked returns true the click is dropped and no error is shown,
				// and isError stays true so the request is not sent.
				if (isError = isRequestBlocked()) {

				} else {
					isError = !((etEmail.getText().toString()).matches
							("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"));

					if (isError) {
						tilEmail.setError(getString(R.string.tips_input_wrong_format));
					} else {
						tilEmail.setError("");
					}
				}


				if (!isError) {

					if (NetworkUtils.isNetworkBroken()) {
						showToast(R.string.no_network);
					} else {
						// The address is sent with the constant 1 and an empty string as the other
						// two request arguments.
						executeHttpTask(0, AccountRequests.getRegisterEmailRequest(etEmail.getText().toString(),1,""), new HttpTaskCallback(AccountSend.class) {

							@Override
							public final void onTaskResult(Object result) {
								final AccountSend send = (AccountSend) result;
								dismissLoadingDialog();
								// The host activity must be a LoginFragmentActivity, or the cast
								// below fails.
								if ("1".equals(send.getType())) {
									// 类型为1时跳转登录
									((LoginFragmentActivity) getActivity()).showLoginPreview();
								}
								showToastText(send.getMsg());
							}

							@Override
							public void onTaskPre() {
								showLoadingDialog();
							}

							@Override
							public void onTaskFailed(int errorType, String errorMsg) {
								showToast(R.string.send_failed);
								dismissLoadingDialog();
							}
						});
					}
				}
			}
		});
	}

	public static RegisterEmailFragment newInstance(FragmentActivity context) {
		return (RegisterEmailFragment) instantiate(context, RegisterEmailFragment.class.getName(), new Bundle());
	}


}
