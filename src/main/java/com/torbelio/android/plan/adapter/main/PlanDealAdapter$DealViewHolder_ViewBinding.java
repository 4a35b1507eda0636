/*
 * Binds the photo, title, sales count, price and two tag views of PlanDealAdapter.DealViewHolder
 * by id from the row view, with the photo looked up as a SimpleDraweeView and the rest as
 * TextView, and nulls every field on unbind.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class PlanDealAdapter$DealViewHolder_ViewBinding implements Unbinder {
  private PlanDealAdapter.DealViewHolder target;

  public PlanDealAdapter$DealViewHolder_ViewBinding(PlanDealAdapter.DealViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSalesCount = Utils.findRequiredViewAsType(source, R.id.tvSalesCount, "field 'tvSalesCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTagText1 = Utils.findRequiredViewAsType(source, R.id.tvTagText1, "field 'tvTagText1'", TextView.class);
    target.tvTagText2 = Utils.findRequiredViewAsType(source, R.id.tvTagText2, "field 'tvTagText2'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanDealAdapter.DealViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvTitle = null;
    target.tvSalesCount = null;
    target.tvPrice = null;
    target.tvTagText1 = null;
    target.tvTagText2 = null;
  }
}
