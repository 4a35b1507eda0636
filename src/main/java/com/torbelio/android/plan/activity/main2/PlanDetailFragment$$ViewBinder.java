/*
 * Fills PlanDetailFragment's nine view fields from an inflated layout using ButterKnife, and
 * clears them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field description when the id is absent. It then casts the view to the field's declared type.
 * unbind sets the same fields back to null, so the fragment stops holding views once its layout is
 * released.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PlanDetailFragment$$ViewBinder<T extends PlanDetailFragment> implements ViewBinder<T> {
  /**
   * The source is the view passed to ButterKnife.bind. In PlanDetailFragment.onActivityCreated
   * that is the freshly inflated activity_plan_preview layout, so every id below must exist in
   * that layout.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.ivTrip, "field 'mIvTrip'");
    target.mIvTrip = finder.castView(view, R.id.ivTrip, "field 'mIvTrip'");
    view = finder.findRequiredView(source, R.id.pbLoading, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pbLoading, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.llTop, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.llTop, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tvPlanName, "field 'mTvPlanName'");
    target.mTvPlanName = finder.castView(view, R.id.tvPlanName, "field 'mTvPlanName'");
    view = finder.findRequiredView(source, R.id.tvPlanDate, "field 'mTvPlanDate'");
    target.mTvPlanDate = finder.castView(view, R.id.tvPlanDate, "field 'mTvPlanDate'");
    view = finder.findRequiredView(source, R.id.rlPlanTitle, "field 'mRlPlanTitle'");
    target.mRlPlanTitle = finder.castView(view, R.id.rlPlanTitle, "field 'mRlPlanTitle'");
    view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order; only field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mXListView = null;
    target.mIvTrip = null;
    target.mProgressBar = null;
    target.llTop = null;
    target.mTvPlanName = null;
    target.mTvPlanDate = null;
    target.mRlPlanTitle = null;
    target.ivArrow = null;
    target.mSwipeRefreshLayout = null;
  }
}
