/*
 * Looks up the add-button view in an inflated row and stores it in the holder's rlAddBotton field;
 * unbind clears it and throws if called a second time.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class PlanPreviewAdapter2$AddViewHolder_ViewBinding implements Unbinder {
  private PlanPreviewAdapter2.AddViewHolder target;

  public PlanPreviewAdapter2$AddViewHolder_ViewBinding(PlanPreviewAdapter2.AddViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no rlAddBotton view.
    target.rlAddBotton = Utils.findRequiredView(source, R.id.rlAddBotton, "field 'rlAddBotton'");
  }

  @Override
  public void unbind() {
    PlanPreviewAdapter2.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAddBotton = null;
  }
}
