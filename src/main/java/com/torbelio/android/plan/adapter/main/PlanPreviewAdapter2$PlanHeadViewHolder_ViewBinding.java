/*
 * Fills the head row holder's name and date text views from an inflated row and clears them on
 * unbind. The first unbind nulls the stored target, so a second call throws IllegalStateException
 * instead of clearing again.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class PlanPreviewAdapter2$PlanHeadViewHolder_ViewBinding implements Unbinder {
  private PlanPreviewAdapter2.PlanHeadViewHolder target;

  public PlanPreviewAdapter2$PlanHeadViewHolder_ViewBinding(
      PlanPreviewAdapter2.PlanHeadViewHolder target, View source) {
    this.target = target;

    // Fails when the view is missing or is not a TextView.
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDate = Utils.findRequiredViewAsType(source, R.id.tvPlanDate, "field 'tvPlanDate'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanPreviewAdapter2.PlanHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanName = null;
    target.tvPlanDate = null;
  }
}
