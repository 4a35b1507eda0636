/*
 * Connects LoginBindUsernameActivity's @Bind fields to the views in its layout. bind looks up each
 * of the eleven views by resource id in source and casts it to the field's declared type. unbind
 * clears the same eleven fields. bind can only succeed once the layout holding all eleven ids is
 * in place, because every lookup is required.
 */
package com.torbelio.android.plan.activity.more.user;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

/**
 * T is bounded by the activity, so the fields are assigned directly on it; they must therefore not
 * be private.
 */
public class LoginBindUsernameActivity$$ViewBinder<T extends LoginBindUsernameActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field name in its message, when source has no view
    // with this id. A layout missing any of these ids therefore stops binding at that lookup
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rlBindPhone, "field 'rlBindPhone'");
    // castView converts the found View to the field's type. If the widget in the layout does not
    // match the field type, it fails with the same field description.
    target.rlBindPhone = finder.castView(view, R.id.rlBindPhone, "field 'rlBindPhone'");
    view = finder.findRequiredView(source, R.id.llBindEmail, "field 'llBindEmail'");
    target.llBindEmail = finder.castView(view, R.id.llBindEmail, "field 'llBindEmail'");
    view = finder.findRequiredView(source, R.id.tvAreaCode, "field 'tvAreaCode'");
    target.tvAreaCode = finder.castView(view, R.id.tvAreaCode, "field 'tvAreaCode'");
    view = finder.findRequiredView(source, R.id.rlAreaCode, "field 'rlAreaCode'");
    target.rlAreaCode = finder.castView(view, R.id.rlAreaCode, "field 'rlAreaCode'");
    view = finder.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.rlSendSecurity, "field 'rlSendSecurity'");
    target.rlSendSecurity = finder.castView(view, R.id.rlSendSecurity, "field 'rlSendSecurity'");
    view = finder.findRequiredView(source, R.id.tvEmailBind, "field 'tvEmailBind'");
    target.tvEmailBind = finder.castView(view, R.id.tvEmailBind, "field 'tvEmailBind'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.tilEmail, "field 'tilEmail'");
    target.tilEmail = finder.castView(view, R.id.tilEmail, "field 'tilEmail'");
    view = finder.findRequiredView(source, R.id.rlRegister, "field 'rlRegister'");
    target.rlRegister = finder.castView(view, R.id.rlRegister, "field 'rlRegister'");
    view = finder.findRequiredView(source, R.id.tvPhoneBind, "field 'tvPhoneBind'");
    target.tvPhoneBind = finder.castView(view, R.id.tvPhoneBind, "field 'tvPhoneBind'");
  }

  /**
   * Nulls exactly the fields that bind set. Any later use of them in the activity throws
   * NullPointerException instead of reaching detached views.
   */
  @Override public void unbind(T target) {
    target.rlBindPhone = null;
    target.llBindEmail = null;
    target.tvAreaCode = null;
    target.rlAreaCode = null;
    target.etPhoneNumber = null;
    target.rlSendSecurity = null;
    target.tvEmailBind = null;
    target.etEmail = null;
    target.tilEmail = null;
    target.rlRegister = null;
    target.tvPhoneBind = null;
  }
}
