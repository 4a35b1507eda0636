/*
 * Fills the thirteen view fields of an EventViewHolder from one inflated row and clears them again
 * in unbind(). Each lookup throws if its id is missing under source, and the typed lookups also
 * throw when the view found is of another class, so the row layout must carry every id listed
 * here. unbind() nulls target before it clears the fields, so a repeated call fails at the null
 * check.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class OtherPlanPrivewAdapter$EventViewHolder_ViewBinding implements Unbinder {
  private OtherPlanPrivewAdapter.EventViewHolder target;

  public OtherPlanPrivewAdapter$EventViewHolder_ViewBinding(
      OtherPlanPrivewAdapter.EventViewHolder target, View source) {
    this.target = target;

    target.tvStr1 = Utils.findRequiredViewAsType(source, R.id.tvStr1, "field 'tvStr1'", LanTingXiHeiTextView.class);
    target.tvStr2 = Utils.findRequiredViewAsType(source, R.id.tvStr2, "field 'tvStr2'", LanTingXiHeiTextView.class);
    target.tvStr3 = Utils.findRequiredViewAsType(source, R.id.tvStr3, "field 'tvStr3'", LanTingXiHeiTextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.ivPoiPhoto = Utils.findRequiredViewAsType(source, R.id.ivPoiPhoto, "field 'ivPoiPhoto'", SimpleDraweeView.class);
    // The field name and the id differ here: ivEventTraffic is read from R.id.ivPoiTraffic, and
    // tvEventTraffic below is read from R.id.tvPoiTraffic, so renaming either id must be matched
    // both here and in the holder's @BindView.
    target.ivEventTraffic = Utils.findRequiredViewAsType(source, R.id.ivPoiTraffic, "field 'ivEventTraffic'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'ivTag'", ImageView.class);
    target.tvEventTraffic = Utils.findRequiredViewAsType(source, R.id.tvPoiTraffic, "field 'tvEventTraffic'", TextView.class);
    target.rlPoi = Utils.findRequiredViewAsType(source, R.id.rlPoi, "field 'rlPoi'", RelativeLayout.class);
    target.llPoiTraffic = Utils.findRequiredViewAsType(source, R.id.llPoiTraffic, "field 'llPoiTraffic'", LinearLayout.class);
    // rlMain and flPhoto are kept as plain View, so for them only presence is checked, not class.
    target.rlMain = Utils.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
    target.flPhoto = Utils.findRequiredView(source, R.id.flPhoto, "field 'flPhoto'");
    // ivHoteldeal takes R.id.ivHotelDeal; the field name and the id differ only in letter case.
    target.ivHoteldeal = Utils.findRequiredViewAsType(source, R.id.ivHotelDeal, "field 'ivHoteldeal'", ImageView.class);
  }

  @Override
  public void unbind() {
    OtherPlanPrivewAdapter.EventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStr1 = null;
    target.tvStr2 = null;
    target.tvStr3 = null;
    target.ivLogo = null;
    target.ivPoiPhoto = null;
    target.ivEventTraffic = null;
    target.ivTag = null;
    target.tvEventTraffic = null;
    target.rlPoi = null;
    target.llPoiTraffic = null;
    target.rlMain = null;
    target.flPhoto = null;
    target.ivHoteldeal = null;
  }
}
