/*
 * Binds the single note text view of a NoteTitleViewHotler from R.id.tvStr1 as a
 * LanTingXiHeiTextView. unbind nulls that field after clearing target, so a repeated call throws
 * IllegalStateException.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PlanOneDayRecyclerListAdapter2$NoteTitleViewHotler_ViewBinding implements Unbinder {
  private PlanOneDayRecyclerListAdapter2.NoteTitleViewHotler target;

  public PlanOneDayRecyclerListAdapter2$NoteTitleViewHotler_ViewBinding(
      PlanOneDayRecyclerListAdapter2.NoteTitleViewHotler target, View source) {
    this.target = target;

    // The view in the layout must be a LanTingXiHeiTextView, or the typed lookup fails.
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvStr1, "field 'tvNote'", LanTingXiHeiTextView.class);
  }

  @Override
  public void unbind() {
    PlanOneDayRecyclerListAdapter2.NoteTitleViewHotler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNote = null;
  }
}
