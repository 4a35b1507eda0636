/*
 * Copies the list, trip image and progress bar views from the inflated source onto the activity's
 * fields in inject, and clears the same three fields in reset.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class PlanPreviewActivity2$$ViewInjector<T extends com.torbelio.android.plan.activity.main.PlanPreviewActivity2> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails with the quoted field name when an id is missing from the source, so a
   * layout that drops any of these ids breaks injection.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.ivTrip, "field 'mIvTrip'");
    target.mIvTrip = finder.castView(view, R.id.ivTrip, "field 'mIvTrip'");
    view = finder.findRequiredView(source, R.id.pbLoading, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pbLoading, "field 'mProgressBar'");
  }

  @Override public void reset(T target) {
    target.mXListView = null;
    target.mIvTrip = null;
    target.mProgressBar = null;
  }
}
