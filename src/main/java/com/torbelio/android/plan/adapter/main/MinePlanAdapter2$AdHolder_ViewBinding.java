/*
 * Binds the ad row's close button, three cards and root layout from the row view into an
 * AdHolder's fields, and clears them again on unbind. The constructor must run against a view
 * whose layout holds every listed id, since each lookup is a required one.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class MinePlanAdapter2$AdHolder_ViewBinding implements Unbinder {
  private MinePlanAdapter2.AdHolder target;

  public MinePlanAdapter2$AdHolder_ViewBinding(MinePlanAdapter2.AdHolder target, View source) {
    this.target = target;

    target.btClose = Utils.findRequiredViewAsType(source, R.id.btClose, "field 'btClose'", Button.class);
    target.cardview01 = Utils.findRequiredViewAsType(source, R.id.cardview01, "field 'cardview01'", CardView.class);
    target.cardview02 = Utils.findRequiredViewAsType(source, R.id.cardview02, "field 'cardview02'", CardView.class);
    target.cardview03 = Utils.findRequiredViewAsType(source, R.id.cardview03, "field 'cardview03'", CardView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MinePlanAdapter2.AdHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btClose = null;
    target.cardview01 = null;
    target.cardview02 = null;
    target.cardview03 = null;
    target.rlMain = null;
  }
}
