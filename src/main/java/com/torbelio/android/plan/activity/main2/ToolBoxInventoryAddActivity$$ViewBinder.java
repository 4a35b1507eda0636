/*
 * Binds the add screen's name field, category label and tappable background to the activity's
 * fields by view id, failing with the field name if a required view is missing. unbind sets all
 * three back to null.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class ToolBoxInventoryAddActivity$$ViewBinder<T extends ToolBoxInventoryAddActivity> implements ViewBinder<T> {

	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.etName, "field 'etName'");
		target.etName = finder.castView(view, R.id.etName, "field 'etName'");
		view = (View) finder.findRequiredView(source, R.id.tvList, "field 'tvList'");
		target.tvList = finder.castView(view, R.id.tvList, "field 'tvList'");
		view = (View) finder.findRequiredView(source, R.id.rlBg, "field 'rlBg'");
		// rlBg is kept as a plain View, so no cast is needed.
		target.rlBg = view;
	}

	@Override
	public void unbind(final T target) {
		target.etName = null;
		target.tvList = null;
		target.rlBg = null;
	}

}
