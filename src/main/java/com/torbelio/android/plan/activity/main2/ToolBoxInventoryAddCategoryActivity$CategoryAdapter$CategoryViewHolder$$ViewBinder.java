/*
 * Binds a category row's clickable root, icon and label by view id for CategoryViewHolder, failing
 * with the field name when a required view is missing; unbind sets all three back to null.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class ToolBoxInventoryAddCategoryActivity$CategoryAdapter$CategoryViewHolder$$ViewBinder<T extends ToolBoxInventoryAddCategoryActivity.CategoryAdapter.CategoryViewHolder> implements ViewBinder<T> {

	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
		// The root is only used for clicks, so it stays a plain View with no cast.
		target.rlRoot = view;
		view = (View) finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
		target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
		view = (View) finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
		target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
	}

	@Override
	public void unbind(final T target) {
		target.rlRoot = null;
		target.ivIcon = null;
		target.tvCategory = null;
	}

}
