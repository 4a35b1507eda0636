/*
 * Binds an ItemViewHolder's title and view fields to the item layout's views by id, and clears
 * them again on unbind.
 */
package com.torbelio.android.plan.activity.map.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class MapNaviAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MapNaviAdapter.ItemViewHolder target;

  public MapNaviAdapter$ItemViewHolder_ViewBinding(MapNaviAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LanTingXiHeiTextView.class);
    target.view = Utils.findRequiredView(source, R.id.rlItem, "field 'view'");
  }

  @Override
  public void unbind() {
    MapNaviAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.view = null;
  }
}
