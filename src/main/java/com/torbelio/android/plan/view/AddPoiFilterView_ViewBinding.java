/*
 * ButterKnife binding for AddPoiFilterView. ButterKnife.bind(this) in that view creates it, which
 * fills the six category TextView fields from views under the source; unbind clears them again.
 */
package com.torbelio.android.plan.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class AddPoiFilterView_ViewBinding implements Unbinder {
  private AddPoiFilterView target;

  /**
   * Uses the view itself as the root to search.
   */
  public AddPoiFilterView_ViewBinding(AddPoiFilterView target) {
    this(target, target);
  }

  public AddPoiFilterView_ViewBinding(AddPoiFilterView target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing or is not a TextView.
    target.tvCateAll = Utils.findRequiredViewAsType(source, R.id.tvCateAll, "field 'tvCateAll'", TextView.class);
    target.tvCatePoi = Utils.findRequiredViewAsType(source, R.id.tvCatePoi, "field 'tvCatePoi'", TextView.class);
    target.tvCateFood = Utils.findRequiredViewAsType(source, R.id.tvCateFood, "field 'tvCateFood'", TextView.class);
    target.tvCateActive = Utils.findRequiredViewAsType(source, R.id.tvCateActive, "field 'tvCateActive'", TextView.class);
    target.tvCateShop = Utils.findRequiredViewAsType(source, R.id.tvCateShop, "field 'tvCateShop'", TextView.class);
    target.tvCateTraffic = Utils.findRequiredViewAsType(source, R.id.tvCateTraffic, "field 'tvCateTraffic'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPoiFilterView target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCateAll = null;
    target.tvCatePoi = null;
    target.tvCateFood = null;
    target.tvCateActive = null;
    target.tvCateShop = null;
    target.tvCateTraffic = null;
  }
}
