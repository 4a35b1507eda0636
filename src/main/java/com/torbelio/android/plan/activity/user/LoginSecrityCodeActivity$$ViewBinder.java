/*
 * Connects the code input, its layout, the resend label and the check button of
 * LoginSecrityCodeActivity to their layout views, and nulls the same four fields in unbind. Each
 * lookup fails with the quoted field description when its id is absent, so the layout must contain
 * all four views.
 */
package com.torbelio.android.plan.activity.user;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

// Generated code from Butter Knife. Do not modify!
public class LoginSecrityCodeActivity$$ViewBinder<T extends com.torbelio.android.plan.activity.user.LoginSecrityCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etSecrityCode, "field 'etSecrityCode'");
    target.etSecrityCode = finder.castView(view, R.id.etSecrityCode, "field 'etSecrityCode'");
    view = finder.findRequiredView(source, R.id.tilSecrityCode, "field 'tilSecrityCode'");
    target.tilSecrityCode = finder.castView(view, R.id.tilSecrityCode, "field 'tilSecrityCode'");
    view = finder.findRequiredView(source, R.id.tvSendAgain, "field 'tvSendAgain'");
    target.tvSendAgain = finder.castView(view, R.id.tvSendAgain, "field 'tvSendAgain'");
    view = finder.findRequiredView(source, R.id.rlCheck, "field 'rlCheck'");
    target.rlCheck = finder.castView(view, R.id.rlCheck, "field 'rlCheck'");
  }

  /**
   * Must stay in step with bind: every field bound above is cleared here.
   */
  @Override public void unbind(T target) {
    target.etSecrityCode = null;
    target.tilSecrityCode = null;
    target.tvSendAgain = null;
    target.rlCheck = null;
  }
}
