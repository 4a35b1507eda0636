/*
 * Connects the two buttons of LoginPreviewFragment, rlRegister and rlLogin, to their layout views
 * in bind. unbind sets both fields back to null so the fragment drops its view references.
 */
package com.torbelio.android.plan.activity.user;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

// Generated code from Butter Knife. Do not modify!
public class LoginPreviewFragment$$ViewBinder<T extends com.torbelio.android.plan.activity.user.LoginPreviewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing view, or one that is not a RelativeLayout, stops bind at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlRegister, "field 'rlRegister'");
    target.rlRegister = finder.castView(view, R.id.rlRegister, "field 'rlRegister'");
    view = finder.findRequiredView(source, R.id.rlLogin, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rlLogin, "field 'rlLogin'");
  }

  @Override public void unbind(T target) {
    target.rlRegister = null;
    target.rlLogin = null;
  }
}
