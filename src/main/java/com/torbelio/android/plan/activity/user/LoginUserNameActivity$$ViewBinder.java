/*
 * Looks up the five views of LoginUserNameActivity's layout by id and stores each one in the
 * matching field of the target, then clears those fields again on unbind.
 */
package com.torbelio.android.plan.activity.user;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

public class LoginUserNameActivity$$ViewBinder<T extends LoginUserNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so findRequiredView fails with the quoted field description if the id
   * is absent from source. castView then gives the view the declared type of its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.etUsername, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.etpwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etpwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tilpwd, "field 'tilPwd'");
    target.tilPwd = finder.castView(view, R.id.tilpwd, "field 'tilPwd'");
    view = finder.findRequiredView(source, R.id.rlLogin, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rlLogin, "field 'rlLogin'");
    view = finder.findRequiredView(source, R.id.ivFindPwd, "field 'ivFindPwd'");
    target.ivFindPwd = finder.castView(view, R.id.ivFindPwd, "field 'ivFindPwd'");
  }

  /**
   * Nulling every bound field drops the references to the views, so the activity no longer holds
   * them once its views go away.
   */
  @Override public void unbind(T target) {
    target.etUsername = null;
    target.etPwd = null;
    target.tilPwd = null;
    target.rlLogin = null;
    target.ivFindPwd = null;
  }
}
