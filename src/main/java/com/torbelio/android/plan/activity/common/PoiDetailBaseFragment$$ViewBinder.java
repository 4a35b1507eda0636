/*
 * Binds the fragment's mRecyclerview to the view with id recyclerview in the given source;
 * findRequiredView reports a missing view as an error instead of binding null, and unbind clears
 * the field.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailBaseFragment$$ViewBinder<T extends PoiDetailBaseFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerview = null;
  }
}
