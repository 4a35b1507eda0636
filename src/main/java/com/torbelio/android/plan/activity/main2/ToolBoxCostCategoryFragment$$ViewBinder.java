/*
 * Binds the rv RecyclerView of ToolBoxCostCategoryFragment by id and nulls it on unbind; the
 * required lookup fails if the layout has no rv view.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

// Generated code from Butter Knife. Do not modify!
public class ToolBoxCostCategoryFragment$$ViewBinder<T extends com.torbelio.android.plan.activity.main2.ToolBoxCostCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
