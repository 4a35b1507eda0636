/*
 * Finds the RecyclerView with id rv under the given root view and stores it in the member
 * fragment's mRecyclerView, and unbind clears it.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class ToolBoxCostMemberFragment_ViewBinding implements Unbinder {
  private ToolBoxCostMemberFragment target;

  public ToolBoxCostMemberFragment_ViewBinding(ToolBoxCostMemberFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToolBoxCostMemberFragment target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
