/*
 * Provides the ButterKnife binding for the category list's row holder. It fills rlRoot, ivIcon and
 * tvCategory from the row view passed in. Unlike the activity bindings, it has no single-argument
 * constructor, so a source view must always be supplied; the holder passes its convertView through
 * ButterKnife.bind.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class ToolBoxInventoryAddCategoryActivity$CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private ToolBoxInventoryAddCategoryActivity.CategoryAdapter.CategoryViewHolder target;

  public ToolBoxInventoryAddCategoryActivity$CategoryAdapter$CategoryViewHolder_ViewBinding(
      ToolBoxInventoryAddCategoryActivity.CategoryAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    // Each required lookup fails on a missing id or wrong type instead of leaving the field null.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolBoxInventoryAddCategoryActivity.CategoryAdapter.CategoryViewHolder target = this.target;
    // unbind can run only once per binding, because the target reference is cleared right after
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.ivIcon = null;
    target.tvCategory = null;
  }
}
