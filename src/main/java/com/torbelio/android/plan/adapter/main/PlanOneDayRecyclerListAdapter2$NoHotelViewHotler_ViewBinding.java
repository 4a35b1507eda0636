/*
 * Binds the three views of the no-hotel row onto a NoHotelViewHotler and releases them in unbind.
 * unbind refuses a second call by checking whether target has already been cleared.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class PlanOneDayRecyclerListAdapter2$NoHotelViewHotler_ViewBinding implements Unbinder {
  private PlanOneDayRecyclerListAdapter2.NoHotelViewHotler target;

  public PlanOneDayRecyclerListAdapter2$NoHotelViewHotler_ViewBinding(PlanOneDayRecyclerListAdapter2.NoHotelViewHotler target,
      View source) {
    this.target = target;

    target.rlNoHotelMain = Utils.findRequiredView(source, R.id.rlNoHotelMain, "field 'rlNoHotelMain'");
    target.ivHotelDeal = Utils.findRequiredViewAsType(source, R.id.ivHotelDeal, "field 'ivHotelDeal'", ImageView.class);
    // tvNoHotelTips comes from the generic R.id.tvStr1 ID, which note rows also use for their
    // text.
    target.tvNoHotelTips = Utils.findRequiredViewAsType(source, R.id.tvStr1, "field 'tvNoHotelTips'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanOneDayRecyclerListAdapter2.NoHotelViewHotler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoHotelMain = null;
    target.ivHotelDeal = null;
    target.tvNoHotelTips = null;
  }
}
