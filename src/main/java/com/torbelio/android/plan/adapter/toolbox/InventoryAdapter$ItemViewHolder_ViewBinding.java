/*
 * Connects an InventoryAdapter.ItemViewHolder to the five views of its row layout, and clears them
 * again. The constructor looks up each view by id under the source view and fails if one is
 * missing or has the wrong type. unbind nulls the fields.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class InventoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private InventoryAdapter.ItemViewHolder target;

  public InventoryAdapter$ItemViewHolder_ViewBinding(InventoryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rlRoot = Utils.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
    target.rlBg = Utils.findRequiredView(source, R.id.rlBg, "field 'rlBg'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    InventoryAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCheck = null;
    target.tvName = null;
    target.rlRoot = null;
    target.rlBg = null;
    target.line = null;
  }
}
