/*
 * Binds the four views of LoginFragmentActivity2 by id. bind looks up each required view and casts
 * it to the field type where needed, and unbind sets all four fields back to null.
 */
package com.torbelio.android.plan.activity.more.user;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.rentalor.view.pageindicator.ViewPagerIndicator;
import com.torbelio.android.plan.R;

public class LoginFragmentActivity2$$ViewBinder<T extends LoginFragmentActivity2> implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		// The layout id is vpContent, but the field it fills is mViewPager, so the id and the
		// field name differ here.
		view = finder.findRequiredView(source, R.id.vpContent, "field 'mViewPager'");
		target.mViewPager = finder.castView(view, R.id.vpContent, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.rlLogo, "field 'rlLogo'");
		target.rlLogo = view;
		view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
		target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
		view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
		target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
	}

	/**
	 * Clears every bound field so the activity no longer holds views from the released layout.
	 */
	@Override
	public void unbind(T target) {
		target.mViewPager = null;
		target.rlLogo = null;
		target.ivClose = null;
		target.indicator = null;
	}
}
