/*
 * Generated ButterKnife binder for LoginBindUsernameActivity. bind finds the eleven views of the
 * phone-binding and email-binding panels in the source and assigns them to the activity's fields,
 * casting each one to its declared type. unbind nulls the same eleven fields. Every view is
 * required, so a layout that lacks one of these ids, or holds another view type under it, fails at
 * bind time with a message naming the field.
 */
package com.torbelio.android.plan.activity.user;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

/**
 * The bound fields must stay non-private in the activity, because this binder assigns them
 * directly from the same package.
 */
public class LoginBindUsernameActivity$$ViewBinder<T extends LoginBindUsernameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup, and castView checks each view before it is
    // stored in its field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rlBindPhone, "field 'rlBindPhone'");
    target.rlBindPhone = (RelativeLayout) finder.castView(view, R.id.rlBindPhone, "field 'rlBindPhone'");
    view = (View) finder.findRequiredView(source, R.id.llBindEmail, "field 'llBindEmail'");
    target.llBindEmail = (LinearLayout) finder.castView(view, R.id.llBindEmail, "field 'llBindEmail'");
    view = (View) finder.findRequiredView(source, R.id.tvAreaCode, "field 'tvAreaCode'");
    target.tvAreaCode = (LanTingXiHeiTextView) finder.castView(view, R.id.tvAreaCode, "field 'tvAreaCode'");
    view = (View) finder.findRequiredView(source, R.id.rlAreaCode, "field 'rlAreaCode'");
    target.rlAreaCode = (RelativeLayout) finder.castView(view, R.id.rlAreaCode, "field 'rlAreaCode'");
    view = (View) finder.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    target.etPhoneNumber = (LanTingXiHeiEditText) finder.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.rlSendSecurity, "field 'rlSendSecurity'");
    target.rlSendSecurity = (RelativeLayout) finder.castView(view, R.id.rlSendSecurity, "field 'rlSendSecurity'");
    view = (View) finder.findRequiredView(source, R.id.tvEmailBind, "field 'tvEmailBind'");
    target.tvEmailBind = (LanTingXiHeiTextView) finder.castView(view, R.id.tvEmailBind, "field 'tvEmailBind'");
    view = (View) finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = (LanTingXiHeiEditText) finder.castView(view, R.id.etEmail, "field 'etEmail'");
    // The activity shows email format errors on this layout.
    view = (View) finder.findRequiredView(source, R.id.tilEmail, "field 'tilEmail'");
    target.tilEmail = (TextInputLayout) finder.castView(view, R.id.tilEmail, "field 'tilEmail'");
    view = (View) finder.findRequiredView(source, R.id.rlRegister, "field 'rlRegister'");
    target.rlRegister = (RelativeLayout) finder.castView(view, R.id.rlRegister, "field 'rlRegister'");
    view = (View) finder.findRequiredView(source, R.id.tvPhoneBind, "field 'tvPhoneBind'");
    target.tvPhoneBind = (LanTingXiHeiTextView) finder.castView(view, R.id.tvPhoneBind, "field 'tvPhoneBind'");
  }

  /**
   * Drops the activity's references to its views after unbinding; the views themselves are not
   * changed.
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
