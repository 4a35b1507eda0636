/*
 * Attaches the nine view fields of a PlanOhterListHolder to the views in its row by id, and unbind
 * detaches them again. Calls must come in order: construct once per row view, then unbind at most
 * once, since a second unbind throws.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class DiscoverListAdapter$PlanOhterListHolder_ViewBinding implements Unbinder {
  private DiscoverListAdapter.PlanOhterListHolder target;

  public DiscoverListAdapter$PlanOhterListHolder_ViewBinding(
      DiscoverListAdapter.PlanOhterListHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", SimpleDraweeView.class);
    target.tvPlanTotalDay = Utils.findRequiredViewAsType(source, R.id.tvPlanTotalDay, "field 'tvPlanTotalDay'", TextView.class);
    // The start day, title, city and view-count views are cast to LanTingXiHeiTextView, so the
    // layout must declare those ids with that class or the typed lookup fails.
    target.tvPlanStartDay = Utils.findRequiredViewAsType(source, R.id.tvPlanStartDay, "field 'tvPlanStartDay'", LanTingXiHeiTextView.class);
    target.tvPlanTitile = Utils.findRequiredViewAsType(source, R.id.tvPlanTitile, "field 'tvPlanTitile'", LanTingXiHeiTextView.class);
    target.tvPlanCityStr = Utils.findRequiredViewAsType(source, R.id.tvPlanCityStr, "field 'tvPlanCityStr'", LanTingXiHeiTextView.class);
    target.tvLooks = Utils.findRequiredViewAsType(source, R.id.tvLooks, "field 'tvLooks'", LanTingXiHeiTextView.class);
    // viewClick is looked up untyped, as a plain View, because the holder only sets its background
    // and click listener.
    target.viewClick = Utils.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverListAdapter.PlanOhterListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes the null check above reject a repeated unbind.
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
