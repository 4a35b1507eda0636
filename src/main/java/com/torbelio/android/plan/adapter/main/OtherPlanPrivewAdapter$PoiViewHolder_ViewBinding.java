/*
 * Connects a PoiViewHolder to its row views: nine lookups run in the constructor, each storing
 * into the holder field named in its description string, and unbind() clears the same nine. Seven
 * are typed lookups that throw when the view is of another class; ivPointTop and ivPointBottom are
 * plain View and only need to exist. The description strings appear in the message thrown for a
 * failed lookup, so they must track the field names.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class OtherPlanPrivewAdapter$PoiViewHolder_ViewBinding implements Unbinder {
  private OtherPlanPrivewAdapter.PoiViewHolder target;

  public OtherPlanPrivewAdapter$PoiViewHolder_ViewBinding(
      OtherPlanPrivewAdapter.PoiViewHolder target, View source) {
    this.target = target;

    target.ivIconStatus = Utils.findRequiredViewAsType(source, R.id.ivIconStatus, "field 'ivIconStatus'", ImageView.class);
    target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tvPoiName, "field 'tvPoiName'", LanTingXiHeiTextView.class);
    target.tvPoiTraffic = Utils.findRequiredViewAsType(source, R.id.tvPoiTraffic, "field 'tvPoiTraffic'", LanTingXiHeiTextView.class);
    target.ivPoiPhoto = Utils.findRequiredViewAsType(source, R.id.ivPoiPhoto, "field 'ivPoiPhoto'", SimpleDraweeView.class);
    target.ivPoiTrafficType = Utils.findRequiredViewAsType(source, R.id.ivPoiTrafficType, "field 'ivPoiTrafficType'", ImageView.class);
    target.llPoiTraffic = Utils.findRequiredViewAsType(source, R.id.llPoiTraffic, "field 'llPoiTraffic'", LinearLayout.class);
    target.llPoiItem = Utils.findRequiredViewAsType(source, R.id.llPoiItem, "field 'llPoiItem'", LinearLayout.class);
    target.ivPointTop = Utils.findRequiredView(source, R.id.ivPointTop, "field 'ivPointTop'");
    target.ivPointBottom = Utils.findRequiredView(source, R.id.ivPointBottom, "field 'ivPointBottom'");
  }

  @Override
  public void unbind() {
    OtherPlanPrivewAdapter.PoiViewHolder target = this.target;
    // A cleared binding throws here rather than nulling the fields of a holder it no longer refers
    // to.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconStatus = null;
    target.tvPoiName = null;
    target.tvPoiTraffic = null;
    target.ivPoiPhoto = null;
    target.ivPoiTrafficType = null;
    target.llPoiTraffic = null;
    target.llPoiItem = null;
    target.ivPointTop = null;
    target.ivPointBottom = null;
  }
}
