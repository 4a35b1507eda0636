/*
 * Binds the name field, progress bar and underline view of UpdateNameActivity by resource id, and
 * nulls them in unbind. The name field is looked up under etAccount. line_1 is kept as a plain
 * View, so it needs no castView.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class UpdateNameActivity$$ViewBinder<T extends UpdateNameActivity> implements ViewBinder<T> {

	@Override
	public void bind(final Finder finder, final T target, Object source) {
		target.mEtUsername = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etAccount, "field 'mEtUsername'"), R.id.etAccount, "field 'mEtUsername'");
		target.mPbLoading = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pbLoading, "field 'mPbLoading'"), R.id.pbLoading, "field 'mPbLoading'");
		target.line_1 = (View) finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
	}

	@Override
	public void unbind(T target) {
		target.mEtUsername = null;
		target.mPbLoading = null;
		target.line_1 = null;
	}
}
