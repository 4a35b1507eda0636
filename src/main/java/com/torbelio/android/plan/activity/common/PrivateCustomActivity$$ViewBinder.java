/*
 * Fills five view fields of a PrivateCustomActivity from a source and clears them again. bind
 * looks up each view by resource id, then casts it to the field's declared type and stores it on
 * the target. The quoted text passed with each call names the field being bound. unbind nulls the
 * same five fields.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;

import com.torbelio.android.plan.R;

public class PrivateCustomActivity$$ViewBinder<T extends com.torbelio.android.plan.activity.common.PrivateCustomActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast use the same id. A view missing from the layout makes findRequiredView fail
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.mBtnGoBack, "field 'mBtnGoBack'");
    target.mBtnGoBack = finder.castView(view, R.id.mBtnGoBack, "field 'mBtnGoBack'");
    view = finder.findRequiredView(source, R.id.mBtnGoFoward, "field 'mBtnGoFoward'");
    target.mBtnGoFoward = finder.castView(view, R.id.mBtnGoFoward, "field 'mBtnGoFoward'");
    view = finder.findRequiredView(source, R.id.mBtnRefresh, "field 'mBtnRefresh'");
    target.mBtnRefresh = finder.castView(view, R.id.mBtnRefresh, "field 'mBtnRefresh'");
    view = finder.findRequiredView(source, R.id.mBtnOpenWithSystemBrowser, "field 'mBtnOpenWithSystemBrowser'");
    target.mBtnOpenWithSystemBrowser = finder.castView(view, R.id.mBtnOpenWithSystemBrowser, "field 'mBtnOpenWithSystemBrowser'");
    view = finder.findRequiredView(source, R.id.mLlBottomBar, "field 'mLlBottomBar'");
    target.mLlBottomBar = finder.castView(view, R.id.mLlBottomBar, "field 'mLlBottomBar'");
  }

  /**
   * Clears exactly the fields that bind set, so the target stops holding references to those
   * views.
   */
  @Override public void unbind(T target) {
    target.mBtnGoBack = null;
    target.mBtnGoFoward = null;
    target.mBtnRefresh = null;
    target.mBtnOpenWithSystemBrowser = null;
    target.mLlBottomBar = null;
  }
}
