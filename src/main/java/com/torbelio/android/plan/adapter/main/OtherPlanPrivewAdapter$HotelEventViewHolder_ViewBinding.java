/*
 * Attaches the views of one hotel-event row to a HotelEventViewHolder and detaches them in
 * unbind(). Several fields are read from ids with other names: rlMain from cdItem, tvGo from
 * watchLowestPriceTv, and the two traffic fields from the ivPoiTraffic and tvPoiTraffic ids, so
 * field names can't be used to search the layout. Every lookup throws if its id is missing, and
 * the typed lookups also throw when the class does not match.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class OtherPlanPrivewAdapter$HotelEventViewHolder_ViewBinding implements Unbinder {
  private OtherPlanPrivewAdapter.HotelEventViewHolder target;

  public OtherPlanPrivewAdapter$HotelEventViewHolder_ViewBinding(
      OtherPlanPrivewAdapter.HotelEventViewHolder target, View source) {
    this.target = target;

    target.rlMain = Utils.findRequiredView(source, R.id.cdItem, "field 'rlMain'");
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    target.tvHotelCnName = Utils.findRequiredViewAsType(source, R.id.tvHotelCnName, "field 'tvHotelCnName'", TextView.class);
    target.tvHotelEnName = Utils.findRequiredViewAsType(source, R.id.tvHotelEnName, "field 'tvHotelEnName'", TextView.class);
    target.tvHotelPrice = Utils.findRequiredViewAsType(source, R.id.tvHotelPrice, "field 'tvHotelPrice'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.watchLowestPriceTv, "field 'tvGo'", TextView.class);
    target.ivEventTraffic = Utils.findRequiredViewAsType(source, R.id.ivPoiTraffic, "field 'ivEventTraffic'", ImageView.class);
    target.tvEventTraffic = Utils.findRequiredViewAsType(source, R.id.tvPoiTraffic, "field 'tvEventTraffic'", TextView.class);
    target.llPoiTraffic = Utils.findRequiredViewAsType(source, R.id.llPoiTraffic, "field 'llPoiTraffic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field before clearing the views makes a second
    // unbind() fail at the check instead of touching the holder again.
    OtherPlanPrivewAdapter.HotelEventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.ivPhoto = null;
    target.tvHotelCnName = null;
    target.tvHotelEnName = null;
    target.tvHotelPrice = null;
    target.tvGo = null;
    target.ivEventTraffic = null;
    target.tvEventTraffic = null;
    target.llPoiTraffic = null;
  }
}
