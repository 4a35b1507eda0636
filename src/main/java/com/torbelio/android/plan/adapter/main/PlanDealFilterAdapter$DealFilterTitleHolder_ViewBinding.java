/*
 * Assigns the tvTitle TextView of a DealFilterTitleHolder from its row view and nulls it again on
 * unbind, which throws if the binding was already cleared.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class PlanDealFilterAdapter$DealFilterTitleHolder_ViewBinding implements Unbinder {
  private PlanDealFilterAdapter.DealFilterTitleHolder target;

  public PlanDealFilterAdapter$DealFilterTitleHolder_ViewBinding(PlanDealFilterAdapter.DealFilterTitleHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanDealFilterAdapter.DealFilterTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a repeated unbind fails at the null check instead of touching the
    // holder again.
    this.target = null;

    target.tvTitle = null;
  }
}
