/*
 * Finds the required date title view of a header row, casts it into tvDateTitle and nulls it on
 * unbind. A layout lacking that id fails at bind.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class NotificationAdapter$PlanNotificationTitleHolder$$ViewBinder<T extends NotificationAdapter$PlanNotificationTitleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDateTitle, "field 'tvDateTitle'");
    target.tvDateTitle = finder.castView(view, R.id.tvDateTitle, "field 'tvDateTitle'");
  }

  @Override
  public void unbind(final T target) {
    target.tvDateTitle = null;
  }
}
