/*
 * Binds the day-header row's views to a TitleViewHolder: three date and city text views, the
 * background and divider views, and the empty-day container. The text and container fields are
 * type-checked, while viewBg and viewLine are plain View. unbind() nulls target before it clears
 * the fields, so once it has run, any later call throws instead of clearing again.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class OtherPlanPrivewAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private OtherPlanPrivewAdapter.TitleViewHolder target;

  public OtherPlanPrivewAdapter$TitleViewHolder_ViewBinding(
      OtherPlanPrivewAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.tvDateStr = Utils.findRequiredViewAsType(source, R.id.tvDateStr, "field 'tvDateStr'", LanTingXiHeiTextView.class);
    target.tvDateStr2 = Utils.findRequiredViewAsType(source, R.id.tvDateStr2, "field 'tvDateStr2'", LanTingXiHeiTextView.class);
    target.tvCityStr = Utils.findRequiredViewAsType(source, R.id.tvCityStr, "field 'tvCityStr'", LanTingXiHeiTextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    // rlNoThingToDo must be a RelativeLayout in the row layout, or this lookup throws.
    target.rlNoThingToDo = Utils.findRequiredViewAsType(source, R.id.rlNoThingToDo, "field 'rlNoThingToDo'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    OtherPlanPrivewAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateStr = null;
    target.tvDateStr2 = null;
    target.tvCityStr = null;
    target.viewBg = null;
    target.rlNoThingToDo = null;
    target.viewLine = null;
  }
}
