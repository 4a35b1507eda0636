/*
 * Wires the two views of one toolbox grid cell into its view holder. The constructor looks up the
 * icon and name views by id in the inflated cell and stores them in the holder's fields, and
 * unbind clears those fields and the holder reference.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class ToolBoxFragment$ToolBoxNewAdapter$ToolboxViewHolder_ViewBinding implements Unbinder {
  private ToolBoxFragment.ToolBoxNewAdapter.ToolboxViewHolder target;

  public ToolBoxFragment$ToolBoxNewAdapter$ToolboxViewHolder_ViewBinding(
      ToolBoxFragment.ToolBoxNewAdapter.ToolboxViewHolder target, View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIconView'", ImageView.class);
    target.mDescText = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mDescText'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolBoxFragment.ToolBoxNewAdapter.ToolboxViewHolder target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
    target.mDescText = null;
  }
}
