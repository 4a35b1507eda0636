/*
 * Wires every view an EventViewHolder uses onto its fields and releases them again. The
 * constructor keeps target and looks each ID up in the inflated row. Some views are fetched as
 * plain View and the rest are checked against a concrete type, and Utils reports a missing or
 * mismatched view using the quoted field description. unbind must run at most once: it sets target
 * to null before clearing the fields, so a later call throws.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.FrescoImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PlanOneDayRecyclerListAdapter2$EventViewHolder_ViewBinding implements Unbinder {
  private PlanOneDayRecyclerListAdapter2.EventViewHolder target;

  public PlanOneDayRecyclerListAdapter2$EventViewHolder_ViewBinding(PlanOneDayRecyclerListAdapter2.EventViewHolder target,
      View source) {
    this.target = target;

    // rlMain, rlTrafficNum, rlTraffic, rlRightTraffic and flPhoto only need visibility changes and
    // listeners, so they are fetched as plain View without a type check.
    target.rlMain = Utils.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
    target.rlTrafficNum = Utils.findRequiredView(source, R.id.rlTrafficNum, "field 'rlTrafficNum'");
    target.ivTrafficFlag = Utils.findRequiredViewAsType(source, R.id.ivTrafficFlag, "field 'ivTrafficFlag'", FrescoImageView.class);
    target.tvTrafficNum = Utils.findRequiredViewAsType(source, R.id.tvTrafficNum, "field 'tvTrafficNum'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.rlTraffic = Utils.findRequiredView(source, R.id.rlTraffic, "field 'rlTraffic'");
    target.tvLeftStr1 = Utils.findRequiredViewAsType(source, R.id.tvLeftStr1, "field 'tvLeftStr1'", TextView.class);
    target.tvLeftStr2 = Utils.findRequiredViewAsType(source, R.id.tvLeftStr2, "field 'tvLeftStr2'", TextView.class);
    target.tvRightStr1 = Utils.findRequiredViewAsType(source, R.id.tvRightStr1, "field 'tvRightStr1'", TextView.class);
    target.tvRightStr2 = Utils.findRequiredViewAsType(source, R.id.tvRightStr2, "field 'tvRightStr2'", TextView.class);
    target.ivTypeFlag = Utils.findRequiredViewAsType(source, R.id.ivTypeFlag, "field 'ivTypeFlag'", ImageView.class);
    // rlRightTraffic reads R.id.rlRight, while the description string keeps the field name rather
    // than the ID.
    target.rlRightTraffic = Utils.findRequiredView(source, R.id.rlRight, "field 'rlRightTraffic'");
    target.rlPoi = Utils.findRequiredViewAsType(source, R.id.rlPoi, "field 'rlPoi'", RelativeLayout.class);
    target.tvStr2 = Utils.findRequiredViewAsType(source, R.id.tvStr2, "field 'tvStr2'", LanTingXiHeiTextView.class);
    target.tvStr3 = Utils.findRequiredViewAsType(source, R.id.tvStr3, "field 'tvStr3'", LanTingXiHeiTextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.ivPoiPhoto = Utils.findRequiredViewAsType(source, R.id.ivPoiPhoto, "field 'ivPoiPhoto'", SimpleDraweeView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'ivTag'", ImageView.class);
    target.flPhoto = Utils.findRequiredView(source, R.id.flPhoto, "field 'flPhoto'");
    // The ID is ivHotelDeal while the field is spelled ivHoteldeal; the description uses the field
    // spelling.
    target.ivHoteldeal = Utils.findRequiredViewAsType(source, R.id.ivHotelDeal, "field 'ivHoteldeal'", ImageView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // These three use the same IDs as the traffic strip in the hotel and traffic-bar holders, so
    // each row layout carries its own copy of that strip.
    target.ivEventTraffic = Utils.findRequiredViewAsType(source, R.id.ivPoiTraffic, "field 'ivEventTraffic'", ImageView.class);
    target.tvEventTraffic = Utils.findRequiredViewAsType(source, R.id.tvPoiTraffic, "field 'tvEventTraffic'", TextView.class);
    target.llPoiTraffic = Utils.findRequiredViewAsType(source, R.id.llPoiTraffic, "field 'llPoiTraffic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanOneDayRecyclerListAdapter2.EventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order it was bound.
    target.rlMain = null;
    target.rlTrafficNum = null;
    target.ivTrafficFlag = null;
    target.tvTrafficNum = null;
    target.tvTips = null;
    target.rlTraffic = null;
    target.tvLeftStr1 = null;
    target.tvLeftStr2 = null;
    target.tvRightStr1 = null;
    target.tvRightStr2 = null;
    target.ivTypeFlag = null;
    target.rlRightTraffic = null;
    target.rlPoi = null;
    target.tvStr2 = null;
    target.tvStr3 = null;
    target.ivLogo = null;
    target.ivPoiPhoto = null;
    target.ivTag = null;
    target.flPhoto = null;
    target.ivHoteldeal = null;
    target.llPrice = null;
    target.tvPrice = null;
    target.ivEventTraffic = null;
    target.tvEventTraffic = null;
    target.llPoiTraffic = null;
  }
}
