/*
 * Binds and unbinds the three @Bind fields of LoginCheckUserNameActivity. bind finds each id in
 * source, failing with the given field description when a required view is absent, and casts it to
 * the field's type; unbind sets the fields back to null.
 */
package com.torbelio.android.plan.activity.more.user;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

public class LoginCheckUserNameActivity$$ViewBinder<T extends LoginCheckUserNameActivity> implements ViewBinder<T> {
	@Override
	public void bind(Finder finder, final T target, Object source) {
		target.etUsername = finder.castView((View) finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'"), R.id.etUsername, "field 'etUsername'");
		target.tilUserName = finder.castView((View) finder.findRequiredView(source, R.id.tilUserName, "field 'tilUserName'"), R.id.tilUserName, "field 'tilUserName'");
		target.rlCheck = finder.castView((View) finder.findRequiredView(source, R.id.rlCheck, "field 'rlCheck'"), R.id.rlCheck, "field 'rlCheck'");
	}

	@Override
	public void unbind(T target) {
		target.etUsername = null;
		target.tilUserName = null;
		target.rlCheck = null;
	}
}
