/*
 * Binds the eight views of a HotelViewHolder row by id and releases them in unbind().
 * llPoiTraffic, ivPointTop and ivPointBottom are stored as plain View, so only their presence is
 * checked. The name, cost, photo, container and deal views must also be of the class named in each
 * call. A missing id or a wrong class throws while the binding is built, before any of the
 * holder's fields are used.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class OtherPlanPrivewAdapter$HotelViewHolder_ViewBinding implements Unbinder {
  private OtherPlanPrivewAdapter.HotelViewHolder target;

  public OtherPlanPrivewAdapter$HotelViewHolder_ViewBinding(
      OtherPlanPrivewAdapter.HotelViewHolder target, View source) {
    this.target = target;

    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tvHotelName, "field 'tvHotelName'", LanTingXiHeiTextView.class);
    target.tvHotelCost = Utils.findRequiredViewAsType(source, R.id.tvHotelCost, "field 'tvHotelCost'", LanTingXiHeiTextView.class);
    target.ivHotelPhoto = Utils.findRequiredViewAsType(source, R.id.ivHotelPhoto, "field 'ivHotelPhoto'", SimpleDraweeView.class);
    target.rlHotel = Utils.findRequiredViewAsType(source, R.id.rlHotel, "field 'rlHotel'", RelativeLayout.class);
    target.llPoiTraffic = Utils.findRequiredView(source, R.id.llPoiTraffic, "field 'llPoiTraffic'");
    target.ivPointTop = Utils.findRequiredView(source, R.id.ivPointTop, "field 'ivPointTop'");
    target.ivPointBottom = Utils.findRequiredView(source, R.id.ivPointBottom, "field 'ivPointBottom'");
    target.ivHotelDeal = Utils.findRequiredViewAsType(source, R.id.ivHotelDeal, "field 'ivHotelDeal'", ImageView.class);
  }

  @Override
  public void unbind() {
    OtherPlanPrivewAdapter.HotelViewHolder target = this.target;
    // unbind() is single-use: once the bindings have been cleared, this null check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHotelName = null;
    target.tvHotelCost = null;
    target.ivHotelPhoto = null;
    target.rlHotel = null;
    target.llPoiTraffic = null;
    target.ivPointTop = null;
    target.ivPointBottom = null;
    target.ivHotelDeal = null;
  }
}
