/*
 * Binds the view fields of a PlanMainHolder row to views in its row layout, and clears them again.
 * bind looks up each id in source through the Finder, casts it to the field's type and stores it
 * on the target; unbind sets the same eleven fields to null.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PlanListAdapter$PlanMainHolder$$ViewBinder<T extends PlanListAdapter$PlanMainHolder> implements ViewBinder<T> {
  /**
   * With ButterKnife, findRequiredView throws if an id is not found in source, so the row layout
   * must hold every one of these ids; the quoted string names the field in that error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlPlanPanel, "field 'rlPlanPanel'");
    target.rlPlanPanel = finder.castView(view, R.id.rlPlanPanel, "field 'rlPlanPanel'");
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.rlStatus, "field 'rlStatus'");
    target.rlStatus = finder.castView(view, R.id.rlStatus, "field 'rlStatus'");
    view = finder.findRequiredView(source, R.id.line_Stauts, "field 'lineStatus'");
    // Fields declared as plain View need no cast, so the found view is stored directly; viewClick
    // and viewTop below work the same way.
    target.lineStatus = view;
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvAuthorName, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tvAuthorName, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tvPlanTotalDay, "field 'tvPlanTotalDay'");
    target.tvPlanTotalDay = finder.castView(view, R.id.tvPlanTotalDay, "field 'tvPlanTotalDay'");
    view = finder.findRequiredView(source, R.id.tvPlanStartDay, "field 'tvPlanStartDay'");
    target.tvPlanStartDay = finder.castView(view, R.id.tvPlanStartDay, "field 'tvPlanStartDay'");
    view = finder.findRequiredView(source, R.id.tvPlanTitile, "field 'tvPlanTitile'");
    target.tvPlanTitile = finder.castView(view, R.id.tvPlanTitile, "field 'tvPlanTitile'");
    view = finder.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
    target.viewClick = view;
    view = finder.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.viewTop = view;
  }

  /**
   * Releases the holder's references to the row's views, covering exactly the fields bind filled.
   */
  @Override public void unbind(T target) {
    target.rlPlanPanel = null;
    target.ivPhoto = null;
    target.rlStatus = null;
    target.lineStatus = null;
    target.tvStatus = null;
    target.tvAuthor = null;
    target.tvPlanTotalDay = null;
    target.tvPlanStartDay = null;
    target.tvPlanTitile = null;
    target.viewClick = null;
    target.viewTop = null;
  }
}
