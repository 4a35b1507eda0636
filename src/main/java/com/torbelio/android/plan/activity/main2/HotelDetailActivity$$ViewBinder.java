/*
 * Connects a HotelDetailActivity to the views of its layout and clears those links again. bind
 * looks each view up by resource id in source through the Finder, casts it where the field has a
 * narrower type, and assigns it to the matching field on target. Four clickable views (tvUber,
 * ivMap, tvWayCard, fabAdd) also get a listener object built from this binder and target. unbind
 * sets all 44 fields that bind assigns back to null, so the fields are only usable between a bind
 * and the next unbind.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

/**
 * T is bounded by HotelDetailActivity so the bound fields can be written directly, which requires
 * them to be visible from this package rather than private.
 */
public class HotelDetailActivity$$ViewBinder<T extends HotelDetailActivity> implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		// findRequiredView fails with an error when source has no view with the id, naming the
		// field through the description string; castView then converts the found View to the
		// field's declared type, here Toolbar, and reports the same field name if the cast fails.
		target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"),
				R.id.toolbar, "field 'mToolbar'");
		target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTvTitle'"),
				R.id.title, "field 'mTvTitle'");
		target.mTvSubTitle = finder.castView((View) finder.findRequiredView(source, R.id.subTitle, "field 'mTvSubTitle'"),
				R.id.subTitle, "field 'mTvSubTitle'");
		// For views that also take a click handler, the found instance is kept in view, so the
		// very object stored in the field is the one the listener is set on.
		View view;
		// The description names both the field and toOpenUber, so a missing tvUber reports both
		// members that depend on it.
		view = (View) finder.findRequiredView(source, R.id.tvUber, "field 'mTvUber' and method 'toOpenUber'");
		target.mTvUber = finder.castView(view, R.id.tvUber, "field 'mTvUber'");
		// The listener gets this binder and the target; it is attached after the field is
		// assigned, so the field is already set whenever a click can arrive.
		view.setOnClickListener(new OpenUberClickListener(this, target));
		target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"),
				R.id.tvPrice, "field 'tvPrice'");
		target.tvPriceCur = finder.castView((View) finder.findRequiredView(source, R.id.tvPriceCur, "field 'tvPriceCur'"),
				R.id.tvPriceCur, "field 'tvPriceCur'");
		target.mAppBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.appBarLayout,
				"field 'mAppBarLayout'"), R.id.appBarLayout, "field 'mAppBarLayout'");
		target.mAutoScrollViewPager = finder.castView((View) finder.findRequiredView(source, R.id.autoScrollViewPager,
				"field 'mAutoScrollViewPager'"), R.id.autoScrollViewPager, "field 'mAutoScrollViewPager'");
		target.mIconPageIndicator = finder.castView((View) finder.findRequiredView(source, R.id.iconPageIndicator,
				"field 'mIconPageIndicator'"), R.id.iconPageIndicator, "field 'mIconPageIndicator'");
		target.llPicTotal = finder.castView((View) finder.findRequiredView(source, R.id.llPicTotal, "field 'llPicTotal'"),
				R.id.llPicTotal, "field 'llPicTotal'");
		target.tvPicTotal = finder.castView((View) finder.findRequiredView(source, R.id.tvPicTotal, "field 'tvPicTotal'"),
				R.id.tvPicTotal, "field 'tvPicTotal'");
		// Fields typed as plain View skip castView, since findRequiredView already returns a View;
		// the other View-typed containers below are bound the same way.
		target.llRemark = (View) finder.findRequiredView(source, R.id.llRemark, "field 'llRemark'");
		target.llSpend = (View) finder.findRequiredView(source, R.id.llSpend, "field 'llSpend'");
		target.tvSpend = finder.castView((View) finder.findRequiredView(source, R.id.tvSpend, "field 'tvSpend'"),
				R.id.tvSpend, "field 'tvSpend'");
		target.rlNote = (View) finder.findRequiredView(source, R.id.rlNote, "field 'rlNote'");
		target.tvNote = finder.castView((View) finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'"), R.id.tvNote,
				"field 'tvNote'");
		target.rlBookNumber = (View) finder.findRequiredView(source, R.id.rlBookNumber, "field 'rlBookNumber'");
		target.tvBookNum = finder.castView((View) finder.findRequiredView(source, R.id.tvBookNum, "field 'tvBookNum'"),
				R.id.tvBookNum, "field 'tvBookNum'");
		target.spvPhoto = finder.castView((View) finder.findRequiredView(source, R.id.spvPhoto, "field 'spvPhoto'"),
				R.id.spvPhoto, "field 'spvPhoto'");
		target.tvAddRemark = finder.castView((View) finder.findRequiredView(source, R.id.tvAddRemark, "field 'tvAddRemark'"),
				R.id.tvAddRemark, "field 'tvAddRemark'");
		target.tvDistance = finder.castView((View) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'"),
				R.id.tvDistance, "field 'tvDistance'");
		target.tvHeat = finder.castView((View) finder.findRequiredView(source, R.id.tvHeat, "field 'tvHeat'"), R.id.tvHeat,
				"field 'tvHeat'");
		target.tvStaring = finder.castView((View) finder.findRequiredView(source, R.id.tvStaring, "field 'tvStaring'"),
				R.id.tvStaring, "field 'tvStaring'");
		view = (View) finder.findRequiredView(source, R.id.ivMap, "field 'ivMap' and method 'toOpenMap'");
		target.ivMap = finder.castView(view, R.id.ivMap, "field 'ivMap'");
		view.setOnClickListener(new OpenMapClickListener(this, target));
		target.tvNavigate = finder.castView((View) finder.findRequiredView(source, R.id.tvNavigate, "field 'tvNavigate'"),
				R.id.tvNavigate, "field 'tvNavigate'");
		view = (View) finder.findRequiredView(source, R.id.tvWayCard, "field 'tvWayCard' and method 'forwardWayCard'");
		target.tvWayCard = finder.castView(view, R.id.tvWayCard, "field 'tvWayCard'");
		view.setOnClickListener(new WayCardClickListener(this, target));
		target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"),
				R.id.tvAddress, "field 'tvAddress'");
		target.tvRecommendReason = finder.castView((View) finder.findRequiredView(source, R.id.tvRecommendReason,
				"field 'tvRecommendReason'"), R.id.tvRecommendReason, "field 'tvRecommendReason'");
		target.tvFacility = finder.castView((View) finder.findRequiredView(source, R.id.tvFacility, "field 'tvFacility'"),
				R.id.tvFacility, "field 'tvFacility'");
		target.tvPoiDescribe = finder.castView((View) finder.findRequiredView(source, R.id.tvPoiDescribe, "field 'tvPoiDescribe'"),
				R.id.tvPoiDescribe, "field 'tvPoiDescribe'");
		target.rlMaphaveLatLng = (View) finder.findRequiredView(source, R.id.rlMaphaveLatLng, "field 'rlMaphaveLatLng'");
		target.llRecommendReson = (View) finder.findRequiredView(source, R.id.llRecommendReason, "field 'llRecommendReson'");
		target.llFacility = (View) finder.findRequiredView(source, R.id.llFacility, "field 'llFacility'");
		target.llBaseInfo = (View) finder.findRequiredView(source, R.id.llBaseInfo, "field 'llBaseInfo'");
		target.llStar = (View) finder.findRequiredView(source, R.id.llStar, "field 'llStar'");
		target.rlAddress = (View) finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
		target.rlDistance = (View) finder.findRequiredView(source, R.id.rlDistance, "field 'rlDistance'");
		target.llHeat = (View) finder.findRequiredView(source, R.id.llHeat, "field 'llHeat'");
		target.llPoiDescribe = (View) finder.findRequiredView(source, R.id.llPoiDescribe, "field 'llPoiDescribe'");
		target.llBottomControl = (View) finder.findRequiredView(source, R.id.llBottomControl, "field 'llBottomControl'");
		// The field llToBooking takes the view whose id is tvToBook; field and id names differ, so
		// search by the id when changing the layout.
		target.llToBooking = (View) finder.findRequiredView(source, R.id.tvToBook, "field 'llToBooking'");
		// fabAdd is stored in fabAddBtn and wired to the handler named toAdd in the description;
		// toAdd is also reachable from the options menu in the activity.
		view = (View) finder.findRequiredView(source, R.id.fabAdd, "field 'fabAddBtn' and method 'toAdd'");
		target.fabAddBtn = finder.castView(view, R.id.fabAdd, "field 'fabAddBtn'");
		view.setOnClickListener(new AddClickListener(this, target));
		target.rcyComment = finder.castView((View) finder.findRequiredView(source, R.id.rcyComment, "field 'rcyComment'"),
				R.id.rcyComment, "field 'rcyComment'");
		target.tvRefresh = finder.castView((View) finder.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh'"),
				R.id.tvRefresh, "field 'tvRefresh'");
	}

	/**
	 * Clears the fields in the same order bind set them; only the references on target change,
	 * while the views and the listeners set on them are left as they are.
	 */
	@Override
	public void unbind(T target) {
		target.mToolbar = null;
		target.mTvTitle = null;
		target.mTvSubTitle = null;
		target.mTvUber = null;
		target.tvPrice = null;
		target.tvPriceCur = null;
		target.mAppBarLayout = null;
		target.mAutoScrollViewPager = null;
		target.mIconPageIndicator = null;
		target.llPicTotal = null;
		target.tvPicTotal = null;
		target.llRemark = null;
		target.llSpend = null;
		target.tvSpend = null;
		target.rlNote = null;
		target.tvNote = null;
		target.rlBookNumber = null;
		target.tvBookNum = null;
		target.spvPhoto = null;
		target.tvAddRemark = null;
		target.tvDistance = null;
		target.tvHeat = null;
		target.tvStaring = null;
		target.ivMap = null;
		target.tvNavigate = null;
		target.tvWayCard = null;
		target.tvAddress = null;
		target.tvRecommendReason = null;
		target.tvFacility = null;
		target.tvPoiDescribe = null;
		target.rlMaphaveLatLng = null;
		target.llRecommendReson = null;
		target.llFacility = null;
		target.llBaseInfo = null;
		target.llStar = null;
		target.rlAddress = null;
		target.rlDistance = null;
		target.llHeat = null;
		target.llPoiDescribe = null;
		target.llBottomControl = null;
		target.llToBooking = null;
		target.fabAddBtn = null;
		target.rcyComment = null;
		target.tvRefresh = null;
	}
}
