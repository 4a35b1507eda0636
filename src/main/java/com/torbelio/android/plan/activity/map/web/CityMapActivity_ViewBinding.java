/*
 * Connects CityMapActivity to its layout: the constructor looks up each required view by id,
 * assigns it to the activity's fields, and wires tvSearch and ibBack to doSearch and doBack
 * through debounced click listeners. unbind reverses this.
 */
package com.torbelio.android.plan.activity.map.web;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torbelio.android.plan.R;

public class CityMapActivity_ViewBinding implements Unbinder {
  private CityMapActivity target;

  private View viewSearch;

  private View viewBack;

  /**
   * Uses the window's decor view as the root for the view lookups.
   */
  public CityMapActivity_ViewBinding(CityMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityMapActivity_ViewBinding(final CityMapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The single lookup of tvSearch serves both the field and its click handler.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'doSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tvSearch, "field 'mTvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
    target.mTvEvents = Utils.findRequiredViewAsType(source, R.id.tvEvents, "field 'mTvEvents'", TextView.class);
    target.mIbLocation = Utils.findRequiredView(source, R.id.iblocation, "field 'mIbLocation'");
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'doBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
  }

  @Override
  public void unbind() {
    CityMapActivity target = this.target;
    // A second call to unbind throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mViewPager = null;
    target.mTvSearch = null;
    target.mTvEvents = null;
    target.mIbLocation = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
