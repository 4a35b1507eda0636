/*
 * Binds each view field of PlanCacheManagerAdapter.PlanPreviewHolder to the view with the matching
 * id in the row and nulls all of them on unbind. Text fields are looked up as LanTingXiHeiTextView
 * and the two layout fields as LinearLayout. viewTop, viewBottomMargin and llContext stay plain
 * views. A missing id or a view of the wrong type makes the lookup fail while the constructor
 * runs.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PlanCacheManagerAdapter$PlanPreviewHolder_ViewBinding implements Unbinder {
  private PlanCacheManagerAdapter.PlanPreviewHolder target;

  public PlanCacheManagerAdapter$PlanPreviewHolder_ViewBinding(PlanCacheManagerAdapter.PlanPreviewHolder target,
      View source) {
    this.target = target;

    target.tvWeekDay = Utils.findRequiredViewAsType(source, R.id.tvWeekDay, "field 'tvWeekDay'", LanTingXiHeiTextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", LanTingXiHeiTextView.class);
    target.tvNoStartTime = Utils.findRequiredViewAsType(source, R.id.tvNoStartTime, "field 'tvNoStartTime'", LanTingXiHeiTextView.class);
    target.tvPlanCity = Utils.findRequiredViewAsType(source, R.id.tvPlanCity, "field 'tvPlanCity'", LanTingXiHeiTextView.class);
    target.tvDayInfo = Utils.findRequiredViewAsType(source, R.id.tvDayInfo, "field 'tvDayInfo'", LanTingXiHeiTextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", LinearLayout.class);
    // Fields declared as plain View need no type check, so the untyped lookup is used for them.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.viewBottomMargin = Utils.findRequiredView(source, R.id.viewBottomMargin, "field 'viewBottomMargin'");
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.llDownState = Utils.findRequiredViewAsType(source, R.id.llDownState, "field 'llDownState'", LinearLayout.class);
    target.llContext = Utils.findRequiredView(source, R.id.llContext, "field 'llContext'");
  }

  @Override
  public void unbind() {
    PlanCacheManagerAdapter.PlanPreviewHolder target = this.target;
    // The target is dropped before the fields are cleared, so calling unbind a second time throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeekDay = null;
    target.tvDay = null;
    target.tvNoStartTime = null;
    target.tvPlanCity = null;
    target.tvDayInfo = null;
    target.rlMain = null;
    target.viewTop = null;
    target.viewBottomMargin = null;
    target.ivState = null;
    target.llDownState = null;
    target.llContext = null;
  }
}
