/*
 * Looks up the nine views of a PlanListHolder's item layout under the given source view and stores
 * them in the holder's fields, then nulls those same fields in unbind so the holder drops its view
 * references.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class MinePlanAdapter2TempBrowse$PlanListHolder_ViewBinding implements Unbinder {
  private MinePlanAdapter2TempBrowse.PlanListHolder target;

  public MinePlanAdapter2TempBrowse$PlanListHolder_ViewBinding(
      MinePlanAdapter2TempBrowse.PlanListHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message when the id is missing or the
    // view has another type, so layout ids and field types must agree.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvPlanTotalDay = Utils.findRequiredViewAsType(source, R.id.tvPlanTotalDay, "field 'tvPlanTotalDay'", TextView.class);
    // Three text fields are typed as LanTingXiHeiTextView, so the layout must hold that view
    // class, or a subclass, under these ids.
    target.tvPlanStartDay = Utils.findRequiredViewAsType(source, R.id.tvPlanStartDay, "field 'tvPlanStartDay'", LanTingXiHeiTextView.class);
    target.tvPlanTitile = Utils.findRequiredViewAsType(source, R.id.tvPlanTitile, "field 'tvPlanTitile'", LanTingXiHeiTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvShareUserName = Utils.findRequiredViewAsType(source, R.id.tvShareUserName, "field 'tvShareUserName'", LanTingXiHeiTextView.class);
    target.llPlanTitle = Utils.findRequiredViewAsType(source, R.id.llPlanTitle, "field 'llPlanTitle'", RelativeLayout.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    // rlNamePanel is only checked for presence, not type, because its field is a plain View.
    target.rlNamePanel = Utils.findRequiredView(source, R.id.rlNamePanel, "field 'rlNamePanel'");
  }

  @Override
  public void unbind() {
    MinePlanAdapter2TempBrowse.PlanListHolder target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
