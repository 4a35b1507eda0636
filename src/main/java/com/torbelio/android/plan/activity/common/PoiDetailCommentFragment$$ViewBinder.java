/*
 * Binds the fragment's mRecyclerView to the view with id recyclerview in the given source, with
 * findRequiredView reporting a missing view as an error, and sets the field back to null on
 * unbind.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailCommentFragment$$ViewBinder<T extends PoiDetailCommentFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
