/*
 * Wires the six views of a notification row into the holder's fields and clears them again. bind
 * runs when the holder's initConvertView calls ButterKnife.bind, and unbind sets every field back
 * to null. Each lookup is required, so a layout without one of these ids fails at bind with the
 * quoted field name in the error.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class NotificationAdapter$PlanNotificationHolder$$ViewBinder<T extends NotificationAdapter$PlanNotificationHolder> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTypeTitle, "field 'tvTypeTitle'");
    target.tvTypeTitle = finder.castView(view, R.id.tvTypeTitle, "field 'tvTypeTitle'");
    view = finder.findRequiredView(source, R.id.tvTimeTitle, "field 'tvTimeTitle'");
    target.tvTimeTitle = finder.castView(view, R.id.tvTimeTitle, "field 'tvTimeTitle'");
    view = finder.findRequiredView(source, R.id.tvNatification, "field 'tvNatification'");
    target.tvNatification = finder.castView(view, R.id.tvNatification, "field 'tvNatification'");
    // rlNotification and viewLine are plain View fields, so they take the found view without a
    // cast. The other four are cast to their declared types.
    view = finder.findRequiredView(source, R.id.rlNotification, "field 'rlNotification'");
    target.rlNotification = view;
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.sdNotification, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.sdNotification, "field 'simpleDraweeView'");
  }

  @Override
  public void unbind(final T target) {
    target.tvTypeTitle = null;
    target.tvTimeTitle = null;
    target.tvNatification = null;
    target.rlNotification = null;
    target.viewLine = null;
    target.simpleDraweeView = null;
  }
}
