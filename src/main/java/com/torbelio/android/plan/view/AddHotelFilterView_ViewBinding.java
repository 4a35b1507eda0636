/*
 * Fills each @BindView field of AddHotelFilterView by looking up its id under a given source view,
 * and nulls those fields again in unbind. The two-argument constructor allows the lookup to run
 * under a view other than the target, such as the inflated list header. unbind may be called once;
 * a second call throws.
 */
package com.torbelio.android.plan.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class AddHotelFilterView_ViewBinding implements Unbinder {
  private AddHotelFilterView target;

  public AddHotelFilterView_ViewBinding(AddHotelFilterView target) {
    // Uses the target view itself as the root for the lookups.
    this(target, target);
  }

  public AddHotelFilterView_ViewBinding(AddHotelFilterView target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, throws
    // IllegalStateException with the quoted field name in its message.
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.rangSeekbar, "field 'rangeSeekBar'", RangeSeekBar.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tvMinPrice, "field 'tvMinPrice'", TextView.class);
    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tvMaxPrice, "field 'tvMaxPrice'", TextView.class);
    target.tvInternet = Utils.findRequiredViewAsType(source, R.id.tvInternet, "field 'tvInternet'", TextView.class);
    target.tvShuttle = Utils.findRequiredViewAsType(source, R.id.tvShuttle, "field 'tvShuttle'", TextView.class);
    target.tvPark = Utils.findRequiredViewAsType(source, R.id.tvPark, "field 'tvPark'", TextView.class);
    target.tvSwimPoor = Utils.findRequiredViewAsType(source, R.id.tvSwimPoor, "field 'tvSwimPoor'", TextView.class);
    target.tvStar1 = Utils.findRequiredViewAsType(source, R.id.tvStar1, "field 'tvStar1'", TextView.class);
    target.tvStar2 = Utils.findRequiredViewAsType(source, R.id.tvStar2, "field 'tvStar2'", TextView.class);
    target.tvStar3 = Utils.findRequiredViewAsType(source, R.id.tvStar3, "field 'tvStar3'", TextView.class);
    target.tvStar4 = Utils.findRequiredViewAsType(source, R.id.tvStar4, "field 'tvStar4'", TextView.class);
    target.tvStar5 = Utils.findRequiredViewAsType(source, R.id.tvStar5, "field 'tvStar5'", TextView.class);
    target.doubleGradeBar = Utils.findRequiredViewAsType(source, R.id.doubleGradeBar, "field 'doubleGradeBar'", DoubleRangeSeekBar.class);
    target.tvHotel = Utils.findRequiredViewAsType(source, R.id.tvHotel, "field 'tvHotel'", TextView.class);
    target.tvHostel = Utils.findRequiredViewAsType(source, R.id.tvHostel, "field 'tvHostel'", TextView.class);
    target.tvAprtment = Utils.findRequiredViewAsType(source, R.id.tvApartment, "field 'tvAprtment'", TextView.class);
    target.tvTown = Utils.findRequiredViewAsType(source, R.id.tvTown, "field 'tvTown'", TextView.class);
    target.tvAreaTip = Utils.findRequiredViewAsType(source, R.id.tvAreaTip, "field 'tvAreaTip'", TextView.class);
  }

  @Override
  public void unbind() {
    AddHotelFilterView target = this.target;
    // The first call clears target, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are nulled; listeners and the fields found with findViewById stay as
    // they were.
    target.rangeSeekBar = null;
    target.tvMinPrice = null;
    target.tvMaxPrice = null;
    target.tvInternet = null;
    target.tvShuttle = null;
    target.tvPark = null;
    target.tvSwimPoor = null;
    target.tvStar1 = null;
    target.tvStar2 = null;
    target.tvStar3 = null;
    target.tvStar4 = null;
    target.tvStar5 = null;
    target.doubleGradeBar = null;
    target.tvHotel = null;
    target.tvHostel = null;
    target.tvAprtment = null;
    target.tvTown = null;
    target.tvAreaTip = null;
  }
}
