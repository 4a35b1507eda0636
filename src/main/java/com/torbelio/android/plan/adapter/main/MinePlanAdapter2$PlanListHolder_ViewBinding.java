/*
 * Wires a PlanListHolder to the views of its row. The constructor looks up each id in the source
 * view and stores the typed view in the holder's matching field. Unbind later nulls those fields
 * and drops the holder reference. Each lookup is required, so construction fails at once if an id
 * is missing rather than leaving a null field behind.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class MinePlanAdapter2$PlanListHolder_ViewBinding implements Unbinder {
  private MinePlanAdapter2.PlanListHolder target;

  public MinePlanAdapter2$PlanListHolder_ViewBinding(MinePlanAdapter2.PlanListHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    target.tvPlanTotalDay = Utils.findRequiredViewAsType(source, R.id.tvPlanTotalDay, "field 'tvPlanTotalDay'", TextView.class);
    target.tvPlanStartDay = Utils.findRequiredViewAsType(source, R.id.tvPlanStartDay, "field 'tvPlanStartDay'", LanTingXiHeiTextView.class);
    target.tvPlanTitile = Utils.findRequiredViewAsType(source, R.id.tvPlanTitile, "field 'tvPlanTitile'", LanTingXiHeiTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvShareUserName = Utils.findRequiredViewAsType(source, R.id.tvShareUserName, "field 'tvShareUserName'", LanTingXiHeiTextView.class);
    target.llPlanTitle = Utils.findRequiredViewAsType(source, R.id.llPlanTitle, "field 'llPlanTitle'", RelativeLayout.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    // The name panel is only resized by the holder, so it is bound as a plain View with no type
    // cast.
    target.rlNamePanel = Utils.findRequiredView(source, R.id.rlNamePanel, "field 'rlNamePanel'");
  }

  @Override
  public void unbind() {
    MinePlanAdapter2.PlanListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeat call hits the null check above and
    // throws instead of nulling the fields twice.
    this.target = null;

    target.ivPhoto = null;
    target.tvPlanTotalDay = null;
    target.tvPlanStartDay = null;
    target.tvPlanTitile = null;
    target.ivStatus = null;
    target.tvShareUserName = null;
    target.llPlanTitle = null;
    target.ivEdit = null;
    target.rlNamePanel = null;
  }
}
