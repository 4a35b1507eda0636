/*
 * Binds the fragment's mRecyclerView to the view with id rv in the given root view, and sets it
 * back to null on unbind.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class ToolBoxCostTimeFragment_ViewBinding implements Unbinder {
  private ToolBoxCostTimeFragment target;

  public ToolBoxCostTimeFragment_ViewBinding(ToolBoxCostTimeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToolBoxCostTimeFragment target = this.target;
    // Works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
