/*
 * Fills an EventTrafficViewHolder's fields with the views of the traffic strip found in the row
 * view. unbind later nulls those fields and drops the holder reference, so the row is no longer
 * reachable through this object.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class PlanOneDayRecyclerListAdapter2$EventTrafficViewHolder_ViewBinding implements Unbinder {
  private PlanOneDayRecyclerListAdapter2.EventTrafficViewHolder target;

  public PlanOneDayRecyclerListAdapter2$EventTrafficViewHolder_ViewBinding(PlanOneDayRecyclerListAdapter2.EventTrafficViewHolder target,
      View source) {
    this.target = target;

    // Field names differ from the IDs they read: ivEventTraffic and tvEventTraffic come from the
    // ivPoiTraffic and tvPoiTraffic views.
    target.ivEventTraffic = Utils.findRequiredViewAsType(source, R.id.ivPoiTraffic, "field 'ivEventTraffic'", ImageView.class);
    target.tvEventTraffic = Utils.findRequiredViewAsType(source, R.id.tvPoiTraffic, "field 'tvEventTraffic'", TextView.class);
    target.llPoiTraffic = Utils.findRequiredViewAsType(source, R.id.llPoiTraffic, "field 'llPoiTraffic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanOneDayRecyclerListAdapter2.EventTrafficViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind throws instead of silently nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEventTraffic = null;
    target.tvEventTraffic = null;
    target.llPoiTraffic = null;
  }
}
