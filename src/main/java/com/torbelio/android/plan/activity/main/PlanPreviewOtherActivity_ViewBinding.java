/*
 * Binds the preview screen's copy-plan view and its XListView from the given root into the
 * activity's fields, and clears them on unbind, which throws if called twice. The copy view is
 * bound as a plain View with no type check, while the list view must be an XListView.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.R;

public class PlanPreviewOtherActivity_ViewBinding implements Unbinder {
  private PlanPreviewOtherActivity target;

  public PlanPreviewOtherActivity_ViewBinding(PlanPreviewOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanPreviewOtherActivity_ViewBinding(PlanPreviewOtherActivity target, View source) {
    this.target = target;

    target.mTvCopyPlan = Utils.findRequiredView(source, R.id.tvCopyPlan, "field 'mTvCopyPlan'");
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", XListView.class);
  }

  @Override
  public void unbind() {
    PlanPreviewOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCopyPlan = null;
    target.mXListView = null;
  }
}
