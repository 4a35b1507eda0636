/*
 * Connects the fragment's mRecyclerview field to the view with id recyclerview: bind finds that
 * required view in source and casts it to the field's type, and unbind clears the field again.
 */
package com.torbelio.android.plan.activity.main2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailDealFragment$$ViewBinder<T extends PoiDetailDealFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
  }

  /**
   * Clearing the field after unbind stops the fragment from keeping a reference to the old view.
   */
  @Override public void unbind(T target) {
    target.mRecyclerview = null;
  }
}
