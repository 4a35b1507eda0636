/*
 * Shows the register-or-login entry screen on a transparent background. Each tap records an
 * analytics event, then asks the hosting LoginFragmentActivity to swap in the register or the
 * login fragment.
 */
package com.torbelio.android.plan.activity.more.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;

public class LoginPreviewFragment extends BaseContentFragment {

	@Bind(R.id.rlRegister)
	RelativeLayout rlRegister;
	@Bind(R.id.rlLogin)
	RelativeLayout rlLogin;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The content view is set here, once the host activity exists, rather than in
		// onCreateView.
		setFragmentContentView(R.layout.fragment_account_preview);
		setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initContentView() {
		rlRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored once the host is finishing. The cast below assumes that
				// LoginFragmentActivity hosts this fragment; any other host throws
				// ClassCastException.
				if (isActivityFinishing()) return;
				onUmengEvent("overall_sign");
				((LoginFragmentActivity) getActivity()).switchRegisterFragment();
			}
		});
		rlLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isActivityFinishing()) return;
				onUmengEvent("overall_login");
				((LoginFragmentActivity) getActivity()).switchLoginFragment();
			}
		});

	}

	public static LoginPreviewFragment instantiate(FragmentActivity activity) {
		// The fragment is created through Fragment.instantiate with an empty Bundle, and no
		// arguments are read from it.
		return (LoginPreviewFragment) Fragment.instantiate(activity, LoginPreviewFragment.class.getName(), new Bundle());
	}

}
