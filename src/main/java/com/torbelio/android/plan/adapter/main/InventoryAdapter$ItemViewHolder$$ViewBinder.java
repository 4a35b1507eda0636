/*
 * Fills the five view fields of an inventory child row: checkbox, name text, root, background
 * layer and divider line. Each lookup is required, and root, background and line are stored as
 * plain Views without a cast. unbind sets all five back to null.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class InventoryAdapter$ItemViewHolder$$ViewBinder<T extends InventoryAdapter$ItemViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbCheck, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cbCheck, "field 'cbCheck'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
    target.rlRoot = view;
    view = finder.findRequiredView(source, R.id.rlBg, "field 'rlBg'");
    target.rlBg = view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  @Override public void unbind(T target) {
    target.cbCheck = null;
    target.tvName = null;
    target.rlRoot = null;
    target.rlBg = null;
    target.line = null;
  }
}
