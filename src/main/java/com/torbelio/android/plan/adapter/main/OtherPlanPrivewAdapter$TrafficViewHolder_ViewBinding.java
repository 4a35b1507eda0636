/*
 * Binds a TrafficViewHolder to one traffic row and releases it in unbind(). ivTraffic, rlTraffic
 * and both place texts are class-checked, while the traffic strip and the two point markers are
 * plain View. Each lookup throws on a missing id, so construction fails before the holder is used.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class OtherPlanPrivewAdapter$TrafficViewHolder_ViewBinding implements Unbinder {
  private OtherPlanPrivewAdapter.TrafficViewHolder target;

  public OtherPlanPrivewAdapter$TrafficViewHolder_ViewBinding(
      OtherPlanPrivewAdapter.TrafficViewHolder target, View source) {
    this.target = target;

    target.ivTraffic = Utils.findRequiredViewAsType(source, R.id.ivTraffic, "field 'ivTraffic'", ImageView.class);
    target.rlTraffic = Utils.findRequiredViewAsType(source, R.id.rlTraffic, "field 'rlTraffic'", RelativeLayout.class);
    // tvPlanFrom reads R.id.tvPlace1 and tvPlanTo below reads R.id.tvPlace2, so the first place id
    // is the origin and the second the destination.
    target.tvPlanFrom = Utils.findRequiredViewAsType(source, R.id.tvPlace1, "field 'tvPlanFrom'", LanTingXiHeiTextView.class);
    target.tvPlanTo = Utils.findRequiredViewAsType(source, R.id.tvPlace2, "field 'tvPlanTo'", LanTingXiHeiTextView.class);
    target.llPoiTraffic = Utils.findRequiredView(source, R.id.llPoiTraffic, "field 'llPoiTraffic'");
    target.ivPointTop = Utils.findRequiredView(source, R.id.ivPointTop, "field 'ivPointTop'");
    target.ivPointBottom = Utils.findRequiredView(source, R.id.ivPointBottom, "field 'ivPointBottom'");
  }

  @Override
  public void unbind() {
    OtherPlanPrivewAdapter.TrafficViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTraffic = null;
    target.rlTraffic = null;
    target.tvPlanFrom = null;
    target.tvPlanTo = null;
    target.llPoiTraffic = null;
    target.ivPointTop = null;
    target.ivPointBottom = null;
  }
}
