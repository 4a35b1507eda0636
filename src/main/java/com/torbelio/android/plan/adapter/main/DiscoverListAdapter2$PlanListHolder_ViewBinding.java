/*
 * Wires a DiscoverListAdapter2.PlanListHolder to the views of its item layout. The constructor
 * looks up each view by id under source and stores it in the holder's fields, and unbind clears
 * them again. Utils.findRequiredViewAsType throws if an id is absent or the view is not of the
 * given class, so the layout must hold all nine ids with matching view types.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class DiscoverListAdapter2$PlanListHolder_ViewBinding implements Unbinder {
  private DiscoverListAdapter2.PlanListHolder target;

  /**
   * Binding happens in the constructor, so the holder's fields can be used as soon as this object
   * exists. The quoted field names only feed the error messages.
   */
  public DiscoverListAdapter2$PlanListHolder_ViewBinding(DiscoverListAdapter2.PlanListHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", SimpleDraweeView.class);
    target.tvPlanTotalDay = Utils.findRequiredViewAsType(source, R.id.tvPlanTotalDay, "field 'tvPlanTotalDay'", TextView.class);
    target.tvPlanStartDay = Utils.findRequiredViewAsType(source, R.id.tvPlanStartDay, "field 'tvPlanStartDay'", LanTingXiHeiTextView.class);
    target.tvPlanTitile = Utils.findRequiredViewAsType(source, R.id.tvPlanTitile, "field 'tvPlanTitile'", LanTingXiHeiTextView.class);
    target.tvPlanCityStr = Utils.findRequiredViewAsType(source, R.id.tvPlanCityStr, "field 'tvPlanCityStr'", LanTingXiHeiTextView.class);
    target.tvLooks = Utils.findRequiredViewAsType(source, R.id.tvLooks, "field 'tvLooks'", LanTingXiHeiTextView.class);
    // viewClick is fetched as a plain View, so only its presence is checked, not its class.
    target.viewClick = Utils.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the field resets means a second unbind call hits the null check
    // and throws instead of running again.
    DiscoverListAdapter2.PlanListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivAvater = null;
    target.tvPlanTotalDay = null;
    target.tvPlanStartDay = null;
    target.tvPlanTitile = null;
    target.tvPlanCityStr = null;
    target.tvLooks = null;
    target.viewClick = null;
    target.tvUserName = null;
  }
}
