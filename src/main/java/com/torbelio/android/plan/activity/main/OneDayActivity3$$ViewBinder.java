/*
 * ButterKnife binder for OneDayActivity3: bind finds each of five views in source by id as a
 * required view, casts it to its field's type and stores it on the activity; unbind nulls the same
 * five fields.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class OneDayActivity3$$ViewBinder<T extends OneDayActivity3> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		// The quoted text names the field in the error raised when the view is missing or has the
		// wrong type.
		target.mCollapsingToolbarLayout = finder.castView((View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'"), R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
		target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
		target.mTvCityStr = finder.castView((View) finder.findRequiredView(source, R.id.tvCityStr, "field 'mTvCityStr'"), R.id.tvCityStr, "field 'mTvCityStr'");
		target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.htab_viewpager, "field 'mViewPager'"), R.id.htab_viewpager, "field 'mViewPager'");
		target.mFloatingActionButton = finder.castView((View) finder.findRequiredView(source, R.id.floatingActionButton, "field 'mFloatingActionButton'"), R.id.floatingActionButton, "field 'mFloatingActionButton'");
	}

	@Override
	public void unbind(T target)
	{
		// After this the activity holds no views, so code that can run later, such as
		// DelayedFabShowTask, checks mFloatingActionButton for null.
		target.mCollapsingToolbarLayout = null;
		target.mToolbar = null;
		target.mTvCityStr = null;
		target.mViewPager = null;
		target.mFloatingActionButton = null;
	}
}
