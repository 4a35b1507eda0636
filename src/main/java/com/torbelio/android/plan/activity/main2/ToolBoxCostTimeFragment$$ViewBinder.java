/*
 * Binds the RecyclerView with id rv from the given source into the target fragment's mRecyclerView
 * field, and clears that field again on unbind.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class ToolBoxCostTimeFragment$$ViewBinder<T extends ToolBoxCostTimeFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if rv is absent, so the bound layout must
    // contain that id.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
