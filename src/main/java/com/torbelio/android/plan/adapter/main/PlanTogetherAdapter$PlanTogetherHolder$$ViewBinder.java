/*
 * Wires the five views of a plan member row into the holder and clears them on unbind; bind runs
 * from the holder's initConvertView through ButterKnife.bind. Every id is required, so a missing
 * one fails with the quoted field name.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class PlanTogetherAdapter$PlanTogetherHolder$$ViewBinder<T extends PlanTogetherAdapter$PlanTogetherHolder> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivUserPhoto, "field 'aiPhoto'");
    target.aiPhoto = finder.castView(view, R.id.ivUserPhoto, "field 'aiPhoto'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvUserName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvUserStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvUserStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.rlItem, "field 'rlItem'");
    target.rlItem = view;
    // Field names and ids differ here: tvEditStatus holds the tvUserAuthStatus view and aiPhoto
    // the ivUserPhoto view, so search by id when changing the layout.
    view = finder.findRequiredView(source, R.id.tvUserAuthStatus, "field 'tvEditStatus'");
    target.tvEditStatus = finder.castView(view, R.id.tvUserAuthStatus, "field 'tvEditStatus'");
  }

  @Override
  public void unbind(final T target) {
    target.aiPhoto = null;
    target.tvName = null;
    target.tvStatus = null;
    target.rlItem = null;
    target.tvEditStatus = null;
  }
}
