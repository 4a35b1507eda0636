/*
 * Fills the fields of a TrafficPriviewAdapter.TrafficInfoViewHolder with the sixteen views found
 * in an inflated traffic-info row, and later clears them again through Unbinder.unbind. The
 * holder's constructor calls ButterKnife.bind, which leads to this constructor, and
 * onBindTrafficInfo then reads these fields to fill in the row. The holder stays in target until
 * unbind, so each binding can be unbound once.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class TrafficPriviewAdapter$TrafficInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private TrafficPriviewAdapter.TrafficInfoViewHolder target;

  public TrafficPriviewAdapter$TrafficInfoViewHolder_ViewBinding(TrafficPriviewAdapter.TrafficInfoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class.
    // The quoted text names the field in that error. A layout change that drops or retypes a view
    // therefore fails here rather than later in onBindTrafficInfo.
    target.tvFlightInfo = Utils.findRequiredViewAsType(source, R.id.tvFlightInfo, "field 'tvFlightInfo'", TextView.class);
    target.tvTrafficRange = Utils.findRequiredViewAsType(source, R.id.tvTrafficRange, "field 'tvTrafficRange'", TextView.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.ivTrafficTypeLogo = Utils.findRequiredViewAsType(source, R.id.ivTrafficTypeLogo, "field 'ivTrafficTypeLogo'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvStartCode = Utils.findRequiredViewAsType(source, R.id.tvStartCode, "field 'tvStartCode'", TextView.class);
    target.trafficTime = Utils.findRequiredViewAsType(source, R.id.trafficTime, "field 'trafficTime'", TextView.class);
    target.tvEndCode = Utils.findRequiredViewAsType(source, R.id.tvEndCode, "field 'tvEndCode'", TextView.class);
    target.tvFromPlace = Utils.findRequiredViewAsType(source, R.id.tvFromPlace, "field 'tvFromPlace'", TextView.class);
    target.tvToPlace = Utils.findRequiredViewAsType(source, R.id.tvToPlace, "field 'tvToPlace'", TextView.class);
    target.tvFromPoiName = Utils.findRequiredViewAsType(source, R.id.tvFromPoiName, "field 'tvFromPoiName'", TextView.class);
    target.tvToPoiName = Utils.findRequiredViewAsType(source, R.id.tvToPoiName, "field 'tvToPoiName'", TextView.class);
    target.tvGoMap = Utils.findRequiredViewAsType(source, R.id.tvGoMap, "field 'tvGoMap'", TextView.class);
    // The field mMapView is filled from the view with id wbMapView, so the two names differ.
    // Renaming either side must keep this pairing.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.wbMapView, "field 'mMapView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    TrafficPriviewAdapter.TrafficInfoViewHolder target = this.target;
    // Unbinding twice is rejected because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the holder stop referencing the row's views.
    target.tvFlightInfo = null;
    target.tvTrafficRange = null;
    target.tvFromDate = null;
    target.tvToDate = null;
    target.tvStartTime = null;
    target.ivTrafficTypeLogo = null;
    target.tvEndTime = null;
    target.tvStartCode = null;
    target.trafficTime = null;
    target.tvEndCode = null;
    target.tvFromPlace = null;
    target.tvToPlace = null;
    target.tvFromPoiName = null;
    target.tvToPoiName = null;
    target.tvGoMap = null;
    target.mMapView = null;
  }
}
