/*
 * Binds the facility and description sections of the hotel introduction row to holder fields and
 * clears them in unbind. Each section is a container view plus its text view.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class HotelDetailRcyAdapter$ViewHolderIntro_ViewBinding implements Unbinder {
  private HotelDetailRcyAdapter.ViewHolderIntro target;

  public HotelDetailRcyAdapter$ViewHolderIntro_ViewBinding(
      HotelDetailRcyAdapter.ViewHolderIntro target, View source) {
    this.target = target;

    // Containers are bound as plain View with no cast. The text views go through
    // findRequiredViewAsType, which checks that they are TextView instances.
    target.llFacility = Utils.findRequiredView(source, R.id.llFacility, "field 'llFacility'");
    target.llPoiDescribe = Utils.findRequiredView(source, R.id.llPoiDescribe, "field 'llPoiDescribe'");
    target.tvFacility = Utils.findRequiredViewAsType(source, R.id.tvFacility, "field 'tvFacility'", TextView.class);
    target.tvPoiDescribe = Utils.findRequiredViewAsType(source, R.id.tvPoiDescribe, "field 'tvPoiDescribe'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelDetailRcyAdapter.ViewHolderIntro target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFacility = null;
    target.llPoiDescribe = null;
    target.tvFacility = null;
    target.tvPoiDescribe = null;
  }
}
