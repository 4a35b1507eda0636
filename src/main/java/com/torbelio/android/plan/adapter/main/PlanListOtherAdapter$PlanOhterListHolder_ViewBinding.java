/*
 * Looks up the photo, avatar, text and click-area views of a PlanOhterListHolder in its row view
 * and stores them in the holder's fields; unbind sets them back to null and may run only once.
 * Four of the ids must be LanTingXiHeiTextView views in the row layout, since the lookup checks
 * the class.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PlanListOtherAdapter$PlanOhterListHolder_ViewBinding implements Unbinder {
  private PlanListOtherAdapter.PlanOhterListHolder target;

  public PlanListOtherAdapter$PlanOhterListHolder_ViewBinding(PlanListOtherAdapter.PlanOhterListHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", SimpleDraweeView.class);
    target.tvPlanTotalDay = Utils.findRequiredViewAsType(source, R.id.tvPlanTotalDay, "field 'tvPlanTotalDay'", TextView.class);
    target.tvPlanStartDay = Utils.findRequiredViewAsType(source, R.id.tvPlanStartDay, "field 'tvPlanStartDay'", LanTingXiHeiTextView.class);
    target.tvPlanTitile = Utils.findRequiredViewAsType(source, R.id.tvPlanTitile, "field 'tvPlanTitile'", LanTingXiHeiTextView.class);
    target.tvPlanCityStr = Utils.findRequiredViewAsType(source, R.id.tvPlanCityStr, "field 'tvPlanCityStr'", LanTingXiHeiTextView.class);
    target.tvLooks = Utils.findRequiredViewAsType(source, R.id.tvLooks, "field 'tvLooks'", LanTingXiHeiTextView.class);
    // findRequiredView returns a plain View, matching the field's View type, so no class check is
    // made for the click area.
    target.viewClick = Utils.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
    // The tvName field is bound to the R.id.tvUserName id, not to an id named after the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanListOtherAdapter.PlanOhterListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After target is cleared here, a second unbind finds null above and throws.
    this.target = null;

    target.ivPhoto = null;
    target.ivAvater = null;
    target.tvPlanTotalDay = null;
    target.tvPlanStartDay = null;
    target.tvPlanTitile = null;
    target.tvPlanCityStr = null;
    target.tvLooks = null;
    target.viewClick = null;
    target.tvName = null;
  }
}
