/*
 * Connects a PoiSearchAdapter.PoiListHolder to its row view. The constructor finds the line view
 * and the name text view by id and stores them in the holder's fields, and unbind clears them
 * again.
 */
package com.torbelio.android.plan.adapter.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PoiSearchAdapter$PoiListHolder_ViewBinding implements Unbinder {
  private PoiSearchAdapter.PoiListHolder target;

  public PoiSearchAdapter$PoiListHolder_ViewBinding(PoiSearchAdapter.PoiListHolder target,
      View source) {
    this.target = target;

    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvPoiName, "field 'tvName'", LanTingXiHeiTextView.class);
  }

  @Override
  public void unbind() {
    PoiSearchAdapter.PoiListHolder target = this.target;
    // A second unbind call fails, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.tvName = null;
  }
}
