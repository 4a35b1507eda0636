/*
 * Connects OneDayFragment's two view fields to views in the fragment's layout through ButterKnife:
 * bind looks up each view by id and casts it into its field, and unbind sets both fields back to
 * null.
 */
package com.torbelio.android.plan.activity.main;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rentalor.view.ExSwipeRefreshLayout;
import com.torbelio.android.plan.R;

public class OneDayFragment$$ViewBinder<T extends OneDayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, when the id is missing, so the layout
    // must contain both ids.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
