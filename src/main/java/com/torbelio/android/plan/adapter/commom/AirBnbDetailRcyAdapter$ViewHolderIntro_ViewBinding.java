/*
 * Fills the four fields of AirBnbDetailRcyAdapter.ViewHolderIntro from its row view by id and sets
 * them back to null in unbind. The two text fields are cast to TextView so facility and
 * description text can be set on them.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class AirBnbDetailRcyAdapter$ViewHolderIntro_ViewBinding implements Unbinder {
  private AirBnbDetailRcyAdapter.ViewHolderIntro target;

  public AirBnbDetailRcyAdapter$ViewHolderIntro_ViewBinding(AirBnbDetailRcyAdapter.ViewHolderIntro target, View source) {
    this.target = target;

    target.llFacility = Utils.findRequiredView(source, R.id.llFacility, "field 'llFacility'");
    target.llPoiDescribe = Utils.findRequiredView(source, R.id.llPoiDescribe, "field 'llPoiDescribe'");
    target.tvFacility = Utils.findRequiredViewAsType(source, R.id.tvFacility, "field 'tvFacility'", TextView.class);
    target.tvPoiDescribe = Utils.findRequiredViewAsType(source, R.id.tvPoiDescribe, "field 'tvPoiDescribe'", TextView.class);
  }

  @Override
  public void unbind() {
    AirBnbDetailRcyAdapter.ViewHolderIntro target = this.target;
    // Throws on a second call, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFacility = null;
    target.llPoiDescribe = null;
    target.tvFacility = null;
    target.tvPoiDescribe = null;
  }
}
