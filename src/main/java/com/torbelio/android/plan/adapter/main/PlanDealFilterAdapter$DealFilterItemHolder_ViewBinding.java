/*
 * Looks up the three filter TextViews of a DealFilterItemHolder in its row view and stores them in
 * the holder, then clears them again on unbind. The constructor fills the fields, and unbind may
 * run only once.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class PlanDealFilterAdapter$DealFilterItemHolder_ViewBinding implements Unbinder {
  private PlanDealFilterAdapter.DealFilterItemHolder target;

  public PlanDealFilterAdapter$DealFilterItemHolder_ViewBinding(PlanDealFilterAdapter.DealFilterItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the layout lacks the id or
    // the view found is not a TextView.
    target.tvFilter1 = Utils.findRequiredViewAsType(source, R.id.tvFilter1, "field 'tvFilter1'", TextView.class);
    target.tvFilter2 = Utils.findRequiredViewAsType(source, R.id.tvFilter2, "field 'tvFilter2'", TextView.class);
    target.tvFilter3 = Utils.findRequiredViewAsType(source, R.id.tvFilter3, "field 'tvFilter3'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanDealFilterAdapter.DealFilterItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any second unbind call hit the null check
    // above and throw.
    this.target = null;

    target.tvFilter1 = null;
    target.tvFilter2 = null;
    target.tvFilter3 = null;
  }
}
