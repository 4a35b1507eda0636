/*
 * Binds the fragment's list: bind finds the required view with id nestedListView in the source,
 * casts it and stores it in mListView, reporting that field name if the view is missing; unbind
 * sets the field back to null.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailBaseFragment$$ViewBinder<T extends PoiDetailBaseFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nestedListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.nestedListView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
