/*
 * Fills the name text and delete-area fields of a CitySelectedAdadpter row holder from the row
 * view, and nulls them on unbind. A second unbind throws IllegalStateException, since the target
 * is already dropped.
 */
package com.torbelio.android.plan.adapter.create;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class CitySelectedAdadpter$CityHolder_ViewBinding implements Unbinder {
  private CitySelectedAdadpter.CityHolder target;

  public CitySelectedAdadpter$CityHolder_ViewBinding(CitySelectedAdadpter.CityHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from the row layout or has the wrong view class.
    target.tvSelectedCityName = Utils.findRequiredViewAsType(source, R.id.tvSelectedCityName, "field 'tvSelectedCityName'", TextView.class);
    target.rlSelectedCityDelete = Utils.findRequiredViewAsType(source, R.id.rlSelectedCityDelete, "field 'rlSelectedCityDelete'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CitySelectedAdadpter.CityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedCityName = null;
    target.rlSelectedCityDelete = null;
  }
}
