/*
 * Wires the cache-manager activity to its layout. bind finds the list view and the two counter
 * text views, each required to be present, and casts and stores them on the target. It also
 * attaches a debounced click listener to the back button that calls onBackClick. unbind clears the
 * three view fields.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelio.android.plan.R;

public class PlanCacheManagerActivity$$ViewBinder<T extends PlanCacheManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tvPlanDownCount, "field 'tvPlanDownCount'");
    target.tvPlanDownCount = finder.castView(view, R.id.tvPlanDownCount, "field 'tvPlanDownCount'");
    view = finder.findRequiredView(source, R.id.tvPlanTotalCount, "field 'tvPlanTotalCount'");
    target.tvPlanTotalCount = finder.castView(view, R.id.tvPlanTotalCount, "field 'tvPlanTotalCount'");
    // The back button is only looked up to attach the listener, so no field keeps it and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ibBackToMain, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick(

          );
        }
      });
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the button and still
   * refers to the target.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.tvPlanDownCount = null;
    target.tvPlanTotalCount = null;
  }
}
