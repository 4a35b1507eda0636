/*
 * Connects a MinePlanAdapter.PlanListHolder to its item layout. The constructor finds each of the
 * eleven views by id under source and assigns it to the matching holder field, and unbind nulls
 * them all. Typed lookups throw when an id is missing or the view has a different class, so the
 * layout and the field types must agree; for example, llPlanTitle must really be a RelativeLayout.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class MinePlanAdapter$PlanListHolder_ViewBinding implements Unbinder {
  private MinePlanAdapter.PlanListHolder target;

  /**
   * Lookups run eagerly here, so a layout mismatch surfaces when the binding is created rather
   * than later during display.
   */
  public MinePlanAdapter$PlanListHolder_ViewBinding(MinePlanAdapter.PlanListHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    target.tvPlanTotalDay = Utils.findRequiredViewAsType(source, R.id.tvPlanTotalDay, "field 'tvPlanTotalDay'", LanTingXiHeiTextView.class);
    target.tvPlanStartDay = Utils.findRequiredViewAsType(source, R.id.tvPlanStartDay, "field 'tvPlanStartDay'", LanTingXiHeiTextView.class);
    target.tvPlanTitile = Utils.findRequiredViewAsType(source, R.id.tvPlanTitile, "field 'tvPlanTitile'", LanTingXiHeiTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvShareUserName = Utils.findRequiredViewAsType(source, R.id.tvShareUserName, "field 'tvShareUserName'", LanTingXiHeiTextView.class);
    target.llPlanDay = Utils.findRequiredViewAsType(source, R.id.llPlanDay, "field 'llPlanDay'", LinearLayout.class);
    target.llPlanTitle = Utils.findRequiredViewAsType(source, R.id.llPlanTitle, "field 'llPlanTitle'", RelativeLayout.class);
    // viewClick and rlNamePanel are fetched as plain Views, so only their presence is checked.
    target.viewClick = Utils.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.rlNamePanel = Utils.findRequiredView(source, R.id.rlNamePanel, "field 'rlNamePanel'");
  }

  @Override
  public void unbind() {
    // Keeping the target in a local lets this.target be cleared before the fields. A second call
    // then finds null and throws IllegalStateException.
    MinePlanAdapter.PlanListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvPlanTotalDay = null;
    target.tvPlanStartDay = null;
    target.tvPlanTitile = null;
    target.ivStatus = null;
    target.tvShareUserName = null;
    target.llPlanDay = null;
    target.llPlanTitle = null;
    target.viewClick = null;
    target.ivEdit = null;
    target.rlNamePanel = null;
  }
}
