/*
 * Binds the three views of ToolBoxCostBillFragment from its layout by id and clears them on
 * unbind.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

// Generated code from Butter Knife. Do not modify!
public class ToolBoxCostBillFragment$$ViewBinder<T extends com.torbelio.android.plan.activity.main2.ToolBoxCostBillFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The empty-status container is stored as a plain View, so only the list and the image go
    // through castView.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rlEmptyStatus, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.ivEmptyStatus, "field 'ivEmptyStatus'");
    target.ivEmptyStatus = finder.castView(view, R.id.ivEmptyStatus, "field 'ivEmptyStatus'");
  }

  /**
   * After this, mEmptyView is null and updateEmptyView changes nothing.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.ivEmptyStatus = null;
  }
}
