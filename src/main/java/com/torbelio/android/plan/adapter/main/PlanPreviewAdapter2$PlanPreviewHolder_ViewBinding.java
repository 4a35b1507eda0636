/*
 * Binds the eight views of a day row holder from an inflated item layout and releases them on
 * unbind. Each lookup fails fast when its id is missing or the view has the wrong type, and the
 * description string names the holder field in that error. unbind may run only once, since it
 * nulls the target before clearing the fields.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PlanPreviewAdapter2$PlanPreviewHolder_ViewBinding implements Unbinder {
  private PlanPreviewAdapter2.PlanPreviewHolder target;

  public PlanPreviewAdapter2$PlanPreviewHolder_ViewBinding(
      PlanPreviewAdapter2.PlanPreviewHolder target, View source) {
    this.target = target;

    target.tvWeekDay = Utils.findRequiredViewAsType(source, R.id.tvWeekDay, "field 'tvWeekDay'", LanTingXiHeiTextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", LanTingXiHeiTextView.class);
    target.tvNoStartTime = Utils.findRequiredViewAsType(source, R.id.tvNoStartTime, "field 'tvNoStartTime'", LanTingXiHeiTextView.class);
    target.tvPlanCity = Utils.findRequiredViewAsType(source, R.id.tvPlanCity, "field 'tvPlanCity'", LanTingXiHeiTextView.class);
    target.tvDayInfo = Utils.findRequiredViewAsType(source, R.id.tvDayInfo, "field 'tvDayInfo'", LanTingXiHeiTextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", LinearLayout.class);
    // The field ivPlanHas is filled from the ivPlanHasPoi id; field and id names differ, so they
    // are matched here, not by name.
    target.ivPlanHas = Utils.findRequiredViewAsType(source, R.id.ivPlanHasPoi, "field 'ivPlanHas'", ImageView.class);
    // Plain findRequiredView with no cast, since llContext is declared as View.
    target.llContext = Utils.findRequiredView(source, R.id.llContext, "field 'llContext'");
  }

  @Override
  public void unbind() {
    PlanPreviewAdapter2.PlanPreviewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeekDay = null;
    target.tvDay = null;
    target.tvNoStartTime = null;
    target.tvPlanCity = null;
    target.tvDayInfo = null;
    target.rlMain = null;
    target.ivPlanHas = null;
    target.llContext = null;
  }
}
