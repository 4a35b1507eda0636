/*
 * Connects RegisterPhoneFragment's area-code label, area-code row, phone field and send-code row
 * to views found in source, casting each one to the field's type; unbind clears the four fields.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class RegisterPhoneFragment$$ViewBinder<T extends RegisterPhoneFragment> implements ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description if the id is missing from the
		// layout, so all four fields are set once bind completes.
		view = finder.findRequiredView(source, R.id.tvAreaCode, "field 'tvAreaCode'");
		target.tvAreaCode = finder.castView(view, R.id.tvAreaCode, "field 'tvAreaCode'");
		view = finder.findRequiredView(source, R.id.rlAreaCode, "field 'rlAreaCode'");
		target.rlAreaCode = finder.castView(view, R.id.rlAreaCode, "field 'rlAreaCode'");
		view = finder.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber'");
		target.etPhoneNumber = finder.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'");
		view = finder.findRequiredView(source, R.id.rlSendSecurity, "field 'rlSendSecurity'");
		target.rlSendSecurity = finder.castView(view, R.id.rlSendSecurity, "field 'rlSendSecurity'");
	}

	/**
	 * Nulling the fields drops the fragment's references to the views after unbinding.
	 */
	@Override public void unbind(T target) {
		target.tvAreaCode = null;
		target.rlAreaCode = null;
		target.etPhoneNumber = null;
		target.rlSendSecurity = null;
	}
}
