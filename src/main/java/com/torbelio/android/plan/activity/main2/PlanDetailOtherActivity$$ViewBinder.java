/*
 * Binds the preview screen's copy-plan text view and day list onto the activity's fields by id,
 * casting each to its field type, and nulls both fields on unbind.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class PlanDetailOtherActivity$$ViewBinder<T extends PlanDetailOtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCopyPlan, "field 'mTvCopyPlan'");
    target.mTvCopyPlan = finder.castView(view, R.id.tvCopyPlan, "field 'mTvCopyPlan'");
    view = finder.findRequiredView(source, R.id.xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.xListView, "field 'mXListView'");
  }

  /**
   * Clearing the fields stops the activity from keeping the views after unbind.
   */
  @Override public void unbind(T target) {
    target.mTvCopyPlan = null;
    target.mXListView = null;
  }
}
