/*
 * Binds the hotel row's views onto a HotelEventViewHolder and clears them on unbind. The
 * constructor reads each ID from the row view and stores it on the holder. unbind takes the held
 * target, nulls the reference so a second call throws, then nulls each field it set.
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

public class PlanOneDayRecyclerListAdapter2$HotelEventViewHolder_ViewBinding implements Unbinder {
  private PlanOneDayRecyclerListAdapter2.HotelEventViewHolder target;

  public PlanOneDayRecyclerListAdapter2$HotelEventViewHolder_ViewBinding(PlanOneDayRecyclerListAdapter2.HotelEventViewHolder target,
      View source) {
    this.target = target;

    // rlMain is taken from R.id.cdItem as a plain View; it is the view the adapter attaches the
    // row's click and long-click listeners to.
    target.rlMain = Utils.findRequiredView(source, R.id.cdItem, "field 'rlMain'");
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    target.tvHotelCnName = Utils.findRequiredViewAsType(source, R.id.tvHotelCnName, "field 'tvHotelCnName'", TextView.class);
    target.tvHotelEnName = Utils.findRequiredViewAsType(source, R.id.tvHotelEnName, "field 'tvHotelEnName'", TextView.class);
    target.tvHotelPrice = Utils.findRequiredViewAsType(source, R.id.tvHotelPrice, "field 'tvHotelPrice'", TextView.class);
    // tvGo reads R.id.watchLowestPriceTv; the adapter shows or hides it depending on the network
    // state it sampled.
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.watchLowestPriceTv, "field 'tvGo'", TextView.class);
    // The traffic strip views share their IDs with the other row holders.
    target.ivEventTraffic = Utils.findRequiredViewAsType(source, R.id.ivPoiTraffic, "field 'ivEventTraffic'", ImageView.class);
    target.tvEventTraffic = Utils.findRequiredViewAsType(source, R.id.tvPoiTraffic, "field 'tvEventTraffic'", TextView.class);
    target.llPoiTraffic = Utils.findRequiredViewAsType(source, R.id.llPoiTraffic, "field 'llPoiTraffic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanOneDayRecyclerListAdapter2.HotelEventViewHolder target = this.target;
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
