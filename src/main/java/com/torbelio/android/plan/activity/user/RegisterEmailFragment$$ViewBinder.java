/*
 * Finds the email field, its wrapping layout and the register button of RegisterEmailFragment's
 * layout by id, assigns them to the target, and nulls them again on unbind.
 */
package com.torbelio.android.plan.activity.user;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

public class RegisterEmailFragment$$ViewBinder<T extends RegisterEmailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails the bind with the quoted field name, so no field is left null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.tilEmail, "field 'tilEmail'");
    target.tilEmail = finder.castView(view, R.id.tilEmail, "field 'tilEmail'");
    view = finder.findRequiredView(source, R.id.rlRegister, "field 'rlRegister'");
    target.rlRegister = finder.castView(view, R.id.rlRegister, "field 'rlRegister'");
  }

  @Override public void unbind(T target) {
    target.etEmail = null;
    target.tilEmail = null;
    target.rlRegister = null;
  }
}
