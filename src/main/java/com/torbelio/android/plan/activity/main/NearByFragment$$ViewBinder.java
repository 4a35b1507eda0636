/*
 * Binds the views of a NearByFragment's layout to its fields and attaches two click handlers, in
 * the shape ButterKnife's ViewBinder interface defines. bind looks up each view by resource id in
 * the source, casts it to the field's type and stores it on the target. unbind clears the same
 * sixteen fields, so the fragment holds no view references afterwards. bind has to run before any
 * of these fields are read, and unbind pairs with it.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class NearByFragment$$ViewBinder<T extends NearByFragment> implements ViewBinder<T> {
  /**
   * The finder searches the source (for example the fragment's root view). Each findRequiredView
   * fails with the quoted field text when the id is absent, so one missing view stops the binding
   * partway through.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibRecommend, "field 'mIbRecommend'");
    // castView checks the found view against the field's declared type and names the field in its
    // error if the types do not match.
    target.mIbRecommend = finder.castView(view, R.id.ibRecommend, "field 'mIbRecommend'");
    view = finder.findRequiredView(source, R.id.ibMap, "field 'mIbMap'");
    target.mIbMap = finder.castView(view, R.id.ibMap, "field 'mIbMap'");
    view = finder.findRequiredView(source, R.id.xListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.pbLoading, "field 'pbLoadding'");
    target.pbLoadding = finder.castView(view, R.id.pbLoading, "field 'pbLoadding'");
    view = finder.findRequiredView(source, R.id.ivTrip, "field 'ivTrip'");
    target.ivTrip = finder.castView(view, R.id.ivTrip, "field 'ivTrip'");
    view = finder.findRequiredView(source, R.id.tvFailedInfo, "field 'tvFailedInfo'");
    target.tvFailedInfo = finder.castView(view, R.id.tvFailedInfo, "field 'tvFailedInfo'");
    view = finder.findRequiredView(source, R.id.lvCitys, "field 'lvCitys'");
    target.lvCitys = finder.castView(view, R.id.lvCitys, "field 'lvCitys'");
    view = finder.findRequiredView(source, R.id.llInChina, "field 'llInChina'");
    target.llInChina = finder.castView(view, R.id.llInChina, "field 'llInChina'");
    view = finder.findRequiredView(source, R.id.llData, "field 'llData'");
    target.llData = finder.castView(view, R.id.llData, "field 'llData'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    // The text names both the field and onDataFailedRefresh because this one view is stored on the
    // target and also gets a click listener.
    view = finder.findRequiredView(source, R.id.btnNoDataRefresh, "field 'btnNoDataRefresh' and method 'onDataFailedRefresh'");
    target.btnNoDataRefresh = finder.castView(view, R.id.btnNoDataRefresh, "field 'btnNoDataRefresh'");
    // The listener is built from this binder and the target, so clicks are tied to the same
    // fragment instance bound here.
    view.setOnClickListener(
      new DataRefreshClickListener(this, target));
    view = finder.findRequiredView(source, R.id.llLoadLocation, "field 'llLoadLoaction'");
    target.llLoadLoaction = finder.castView(view, R.id.llLoadLocation, "field 'llLoadLoaction'");
    view = finder.findRequiredView(source, R.id.llLocationResult, "field 'llLocationResult'");
    target.llLocationResult = finder.castView(view, R.id.llLocationResult, "field 'llLocationResult'");
    view = finder.findRequiredView(source, R.id.ivNearbyPin, "field 'ivNearbyPin'");
    target.ivNearbyPin = finder.castView(view, R.id.ivNearbyPin, "field 'ivNearbyPin'");
    view = finder.findRequiredView(source, R.id.threeTitleView, "field 'mThreeTitleBarView'");
    target.mThreeTitleBarView = finder.castView(view, R.id.threeTitleView, "field 'mThreeTitleBarView'");
    view = finder.findRequiredView(source, R.id.vShadow, "field 'vShadow'");
    // No cast is needed because the field's type is a plain View.
    target.vShadow = view;
    // Only a listener is set here and no field keeps this button, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btnLocationRefresh, "method 'onLocationFailedRefresh'");
    view.setOnClickListener(
      new LocationRefreshClickListener(this, target));
  }

  /**
   * Listeners set in bind stay on their views. This method only drops the references the target
   * holds.
   */
  @Override public void unbind(T target) {
    target.mIbRecommend = null;
    target.mIbMap = null;
    target.mListView = null;
    target.pbLoadding = null;
    target.ivTrip = null;
    target.tvFailedInfo = null;
    target.lvCitys = null;
    target.llInChina = null;
    target.llData = null;
    target.mSwipeRefreshLayout = null;
    target.btnNoDataRefresh = null;
    target.llLoadLoaction = null;
    target.llLocationResult = null;
    target.ivNearbyPin = null;
    target.mThreeTitleBarView = null;
    target.vShadow = null;
  }
}
