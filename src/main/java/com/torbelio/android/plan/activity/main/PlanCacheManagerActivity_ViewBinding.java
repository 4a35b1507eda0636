/*
 * Binds the cache manager screen's list view and two count labels into the activity's fields and
 * routes back-button clicks to onBackClick, then clears all of it on unbind. A constructor must
 * run before unbind, and unbind works only once, because it nulls the stored target and a second
 * call throws.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class PlanCacheManagerActivity_ViewBinding implements Unbinder {
  private PlanCacheManagerActivity target;

  /**
   * Holds the back button so that unbind can detach its click listener.
   */
  private View view7f090210;

  public PlanCacheManagerActivity_ViewBinding(PlanCacheManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanCacheManagerActivity_ViewBinding(final PlanCacheManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mListView'", ListView.class);
    target.tvPlanDownCount = Utils.findRequiredViewAsType(source, R.id.tvPlanDownCount, "field 'tvPlanDownCount'", TextView.class);
    target.tvPlanTotalCount = Utils.findRequiredViewAsType(source, R.id.tvPlanTotalCount, "field 'tvPlanTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibBackToMain, "method 'onBackClick'");
    view7f090210 = view;
    // The click goes through Butter Knife's debouncing listener, so fast repeated taps do not each
    // call onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlanCacheManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tvPlanDownCount = null;
    target.tvPlanTotalCount = null;

    view7f090210.setOnClickListener(null);
    view7f090210 = null;
  }
}
