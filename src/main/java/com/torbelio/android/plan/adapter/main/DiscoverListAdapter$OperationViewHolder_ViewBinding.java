/*
 * Connects an OperationViewHolder to its row view under ButterKnife's Unbinder contract. The
 * constructor fills the holder's six view fields from the row by id, and unbind releases them
 * once.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class DiscoverListAdapter$OperationViewHolder_ViewBinding implements Unbinder {
  private DiscoverListAdapter.OperationViewHolder target;

  public DiscoverListAdapter$OperationViewHolder_ViewBinding(
      DiscoverListAdapter.OperationViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing any of these ids fails here, naming the
    // quoted field, rather than later on first use.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    target.viewClick = Utils.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
    target.rlView = Utils.findRequiredView(source, R.id.rlView, "field 'rlView'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverListAdapter.OperationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind call hit the check above and
    // throw.
    this.target = null;

    target.ivPhoto = null;
    target.viewClick = null;
    target.rlView = null;
    target.tvName = null;
    target.tvSubtitle = null;
    target.tvLabel = null;
  }
}
