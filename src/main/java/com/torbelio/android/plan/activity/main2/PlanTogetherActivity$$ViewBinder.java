/*
 * Binds PlanTogetherActivity's list, quit button, empty-state view and add button by id. Clicks on
 * the add button are routed to onClickFB through a DebouncingOnClickListener, and unbind clears
 * the four fields.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelio.android.plan.R;

public class PlanTogetherActivity$$ViewBinder<T extends PlanTogetherActivity> implements ViewBinder<T> {
  /**
   * target is final so the anonymous click listener can call onClickFB on it later.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.btPlanQuit, "field 'mBtPlanQuit'");
    target.mBtPlanQuit = finder.castView(view, R.id.btPlanQuit, "field 'mBtPlanQuit'");
    view = finder.findRequiredView(source, R.id.llNull, "field 'mLlNull'");
    // mLlNull is declared as a plain View, so the found view is assigned without castView.
    target.mLlNull = view;
    view = finder.findRequiredView(source, R.id.fbAddTother, "field 'fbAddTother' and method 'onClickFB'");
    target.fbAddTother = finder.castView(view, R.id.fbAddTother, "field 'fbAddTother'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickFB();
      }
    });
  }

  /**
   * The add button's click listener stays attached; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mXListView = null;
    target.mBtPlanQuit = null;
    target.mLlNull = null;
    target.fbAddTother = null;
  }
}
