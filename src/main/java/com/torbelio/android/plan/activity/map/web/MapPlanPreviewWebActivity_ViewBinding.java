/*
 * Connects the preview activity's layout views to its fields and sends taps on tvShowHeadCity to
 * its onClick. The constructor does the binding, and unbind clears it once.
 */
package com.torbelio.android.plan.activity.map.web;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torbelio.android.plan.R;

public class MapPlanPreviewWebActivity_ViewBinding implements Unbinder {
  private MapPlanPreviewWebActivity target;

  /**
   * Holds the clickable view so that unbind can remove its listener.
   */
  private View view7f0908a9;

  public MapPlanPreviewWebActivity_ViewBinding(MapPlanPreviewWebActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MapPlanPreviewWebActivity_ViewBinding(final MapPlanPreviewWebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has the wrong type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvShowHeadCity, "field 'mTvShowHeadCity' and method 'onClick'");
    target.mTvShowHeadCity = Utils.castView(view, R.id.tvShowHeadCity, "field 'mTvShowHeadCity'", TextView.class);
    view7f0908a9 = view;
    // The debouncing listener passes the clicked view, cast to TextView, on to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    MapPlanPreviewWebActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mRecyclerView = null;
    target.mTvShowHeadCity = null;

    view7f0908a9.setOnClickListener(null);
    view7f0908a9 = null;
  }
}
