/*
 * Entry screen offering login or registration inside LoginFragmentActivity. Its layout is set in
 * onActivityCreated, and initListeners wires the two buttons. Each button ignores fast repeated
 * taps, records an event and then calls into the host activity, which must be a
 * LoginFragmentActivity or the cast throws.
 */
package com.torbelio.android.plan.activity.user;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseFragment;

/**
 * 用户登录
 */
public class LoginPreviewFragment extends BaseFragment {

	@Bind(R.id.rlRegister) RelativeLayout rlRegister;
	@Bind(R.id.rlLogin) RelativeLayout    rlLogin;

	/**
	 * Creates the fragment with an empty argument bundle; the activity passed in serves only as
	 * the Context.
	 */
	public static LoginPreviewFragment newInstance(FragmentActivity manager) {
		return (LoginPreviewFragment) Fragment.instantiate(manager, LoginPreviewFragment.class.getName(), new Bundle());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.fragment_account_preview);
		// Gives the fragment root a transparent background.
		setRootBackgroundColor(getResources().getColor(android.R.color.transparent));
	}

	@Override
	protected final void initPlaceholder() {

	}

	@Override
	protected final void initListeners() {
		rlLogin.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (isFastDoubleClick()) {
					return;
				}
				trackEvent("overall_login");
				LoginFragmentActivity loginActivity = (LoginFragmentActivity) getActivity();
				// Changes the host's fields directly: showingClose is cleared and the back icon is
				// set before the login fragment is shown.
				loginActivity.showingClose = false;
				loginActivity.ivBack.setImageResource(R.drawable.ic_back);
				loginActivity.showFragment(loginActivity.loginAllFragment);
			}
		});
		rlRegister.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (isFastDoubleClick()) {
					return;
				}
				trackEvent("overall_sign");
				((LoginFragmentActivity) getActivity()).showRegister();
			}
		});
	}
}
