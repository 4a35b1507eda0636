/*
 * Binds CreateSearchLibraryFragment's list, progress bar, retry image and no-result text from a
 * root view by id, with findRequiredView failing if any id is missing, and makes a click on the
 * image call refreshLoad through a debouncing listener. unbind clears the same four fields so the
 * fragment holds no view references.
 */
package com.torbelio.android.plan.activity.create;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class CreateSearchLibraryFragment$$ViewBinder<T extends com.torbelio.android.plan.activity.create.CreateSearchLibraryFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.xListView = finder.castView(view, R.id.xListView, "field 'xListView'");
    view = finder.findRequiredView(source, R.id.pbLoading, "field 'pbLoadding'");
    target.pbLoadding = finder.castView(view, R.id.pbLoading, "field 'pbLoadding'");
    // The same view serves as the bound field and the click target.
    view = finder.findRequiredView(source, R.id.ivTrip, "field 'ivTrip' and method 'refreshLoad'");
    target.ivTrip = finder.castView(view, R.id.ivTrip, "field 'ivTrip'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.refreshLoad();
      }
    });
    view = finder.findRequiredView(source, R.id.tvNoResult, "field 'tvNoResult'");
    target.tvNoResult = finder.castView(view, R.id.tvNoResult, "field 'tvNoResult'");
  }

  @Override public void unbind(T target) {
    target.xListView = null;
    target.pbLoadding = null;
    target.ivTrip = null;
    target.tvNoResult = null;
  }
}
