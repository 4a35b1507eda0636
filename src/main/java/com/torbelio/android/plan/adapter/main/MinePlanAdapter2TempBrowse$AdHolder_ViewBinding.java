/*
 * Stores the close button, three card views and root layout of an AdHolder's item view into the
 * holder's fields, and nulls them again in unbind so the holder stops holding those views.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class MinePlanAdapter2TempBrowse$AdHolder_ViewBinding implements Unbinder {
  private MinePlanAdapter2TempBrowse.AdHolder target;

  public MinePlanAdapter2TempBrowse$AdHolder_ViewBinding(MinePlanAdapter2TempBrowse.AdHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.btClose = Utils.findRequiredViewAsType(source, R.id.btClose, "field 'btClose'", Button.class);
    target.cardview01 = Utils.findRequiredViewAsType(source, R.id.cardview01, "field 'cardview01'", CardView.class);
    target.cardview02 = Utils.findRequiredViewAsType(source, R.id.cardview02, "field 'cardview02'", CardView.class);
    target.cardview03 = Utils.findRequiredViewAsType(source, R.id.cardview03, "field 'cardview03'", CardView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MinePlanAdapter2TempBrowse.AdHolder target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btClose = null;
    target.cardview01 = null;
    target.cardview02 = null;
    target.cardview03 = null;
    target.rlMain = null;
  }
}
