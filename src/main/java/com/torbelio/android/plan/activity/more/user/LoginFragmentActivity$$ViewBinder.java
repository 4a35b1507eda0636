/*
 * Binds the LoginFragmentActivity views from the layout and releases them again. bind looks up
 * each required view by id and stores it in the matching field, and unbind sets those fields back
 * to null.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class LoginFragmentActivity$$ViewBinder<T extends com.torbelio.android.plan.activity.more.user.LoginFragmentActivity>
		implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.view, "field 'view'");
		target.view = view;
		view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
		target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
	}

	@Override
	public void unbind(T target) {
		// Clears both fields so the activity drops its references to the released layout.
		target.view = null;
		target.ivBack = null;
	}
}
