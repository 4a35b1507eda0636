/*
 * Wires the city-name text view of a NearbyCityAdapter.CityHolder to its view in the row on
 * construction and clears it on unbind; unbind works only once, because the first call drops the
 * target and a second call throws.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class NearbyCityAdapter$CityHolder_ViewBinding implements Unbinder {
  private NearbyCityAdapter.CityHolder target;

  public NearbyCityAdapter$CityHolder_ViewBinding(NearbyCityAdapter.CityHolder target,
      View source) {
    this.target = target;

    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyCityAdapter.CityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityName = null;
  }
}
