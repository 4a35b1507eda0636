/*
 * Connects RegisterEmailFragment's email field, its input layout and the register button row to
 * views found in source, casting each one to the field's type; unbind clears the three fields
 * again.
 */
package com.torbelio.android.plan.activity.more.user;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

public class RegisterEmailFragment$$ViewBinder<T extends RegisterEmailFragment> implements ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		View view;
		// A missing id makes findRequiredView fail with the quoted description, so all three
		// fields are non-null once bind returns.
		view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
		target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
		view = finder.findRequiredView(source, R.id.tilEmail, "field 'tilEmail'");
		target.tilEmail = finder.castView(view, R.id.tilEmail, "field 'tilEmail'");
		view = finder.findRequiredView(source, R.id.rlRegister, "field 'rlRegister'");
		target.rlRegister = finder.castView(view, R.id.rlRegister, "field 'rlRegister'");
	}

	@Override public void unbind(T target) {
		target.etEmail = null;
		target.tilEmail = null;
		target.rlRegister = null;
	}
}
