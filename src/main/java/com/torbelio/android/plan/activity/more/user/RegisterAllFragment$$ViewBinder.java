/*
 * Connects RegisterAllFragment's two tab rows, two tab labels and page container to views found in
 * an inflated layout, and releases them again. bind looks each id up in source through the
 * ButterKnife Finder and casts it to the field's type, and unbind clears the same five fields.
 */
package com.torbelio.android.plan.activity.more.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class RegisterAllFragment$$ViewBinder<T extends RegisterAllFragment> implements ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the id is absent from the
		// layout, so every bound field is non-null once bind returns.
		view = finder.findRequiredView(source, R.id.rlAcount, "field 'rlAcount'");
		target.rlAcount = finder.castView(view, R.id.rlAcount, "field 'rlAcount'");
		view = finder.findRequiredView(source, R.id.rlmessage, "field 'rlmessage'");
		target.rlmessage = finder.castView(view, R.id.rlmessage, "field 'rlmessage'");
		view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
		target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
		view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
		target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
		view = finder.findRequiredView(source, R.id.vpContent, "field 'vpContent'");
		target.vpContent = finder.castView(view, R.id.vpContent, "field 'vpContent'");
	}

	@Override public void unbind(T target) {
		target.rlAcount = null;
		target.rlmessage = null;
		target.tvAccount = null;
		target.tvMessage = null;
		target.vpContent = null;
	}
}
