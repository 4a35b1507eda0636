/*
 * Binds a RecommendHolder's photo, click overlay, container and name views from its row by id, and
 * unbind releases those references once.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class DiscoverListAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private DiscoverListAdapter.RecommendHolder target;

  public DiscoverListAdapter$RecommendHolder_ViewBinding(
      DiscoverListAdapter.RecommendHolder target, View source) {
    this.target = target;

    // A missing id fails at once with the quoted field description; viewClick and rlView stay
    // plain Views because the holder only resizes them.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    target.viewClick = Utils.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
    target.rlView = Utils.findRequiredView(source, R.id.rlView, "field 'rlView'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverListAdapter.RecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on a repeated unbind throws at the null check.
    this.target = null;

    target.ivPhoto = null;
    target.viewClick = null;
    target.rlView = null;
    target.tvName = null;
  }
}
