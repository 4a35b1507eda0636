/*
 * Wires a tool grid cell's name, icon and two root views into the holder and nulls them on unbind.
 * rlRoot and llRoot are kept as plain Views without a cast. Every lookup is required, so a layout
 * missing any of the four ids fails at bind, naming the field.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class ToolBoxAdapter$ToolITemViewHolder$$ViewBinder<T extends ToolBoxAdapter$ToolITemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
    target.rlRoot = view;
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = view;
  }

  @Override
  public void unbind(final T target) {
    target.tvName = null;
    target.ivIcon = null;
    target.rlRoot = null;
    target.llRoot = null;
  }
}
