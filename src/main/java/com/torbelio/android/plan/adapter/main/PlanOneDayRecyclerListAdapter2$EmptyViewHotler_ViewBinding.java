/*
 * Binds and releases the single image view of an EmptyViewHotler. The constructor looks ivTrip up
 * by R.id.ivTrip inside the row view and stores it on the holder. unbind nulls the field, and
 * because target is already null by then, a second call throws.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class PlanOneDayRecyclerListAdapter2$EmptyViewHotler_ViewBinding implements Unbinder {
  private PlanOneDayRecyclerListAdapter2.EmptyViewHotler target;

  public PlanOneDayRecyclerListAdapter2$EmptyViewHotler_ViewBinding(PlanOneDayRecyclerListAdapter2.EmptyViewHotler target,
      View source) {
    this.target = target;

    target.ivTrip = Utils.findRequiredViewAsType(source, R.id.ivTrip, "field 'ivTrip'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlanOneDayRecyclerListAdapter2.EmptyViewHotler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTrip = null;
  }
}
