/*
 * Connects the seven view fields of LoginOutsidePhoneActivity to the views in its layout, and
 * clears them again. bind looks up each id in the source through the finder, which fails with the
 * quoted field description when a view is missing. It then casts that view to the field's type.
 * unbind sets the same seven fields to null so the activity no longer holds its views.
 */
package com.torbelio.android.plan.activity.user;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

// Generated code from Butter Knife. Do not modify!
public class LoginOutsidePhoneActivity$$ViewBinder<T extends com.torbelio.android.plan.activity.user.LoginOutsidePhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one id and assigns the cast view. A missing or wrongly typed view
   * stops binding at that field, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tvAreaCode, "field 'tvAreaCode'");
    target.tvAreaCode = finder.castView(view, R.id.tvAreaCode, "field 'tvAreaCode'");
    view = finder.findRequiredView(source, R.id.rlAreaCode, "field 'rlAreaCode'");
    target.rlAreaCode = finder.castView(view, R.id.rlAreaCode, "field 'rlAreaCode'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tilPwd, "field 'tilPwd'");
    target.tilPwd = finder.castView(view, R.id.tilPwd, "field 'tilPwd'");
    view = finder.findRequiredView(source, R.id.rlOutsidephoneLogin, "field 'rlOutsidephoneLogin'");
    target.rlOutsidephoneLogin = finder.castView(view, R.id.rlOutsidephoneLogin, "field 'rlOutsidephoneLogin'");
    view = finder.findRequiredView(source, R.id.ivFindPwd, "field 'ivFindPwd'");
    target.ivFindPwd = finder.castView(view, R.id.ivFindPwd, "field 'ivFindPwd'");
  }

  /**
   * Nulls exactly the fields that bind sets, so a field added to one method must be added to the
   * other.
   */
  @Override public void unbind(T target) {
    target.etPhoneNumber = null;
    target.tvAreaCode = null;
    target.rlAreaCode = null;
    target.etPwd = null;
    target.tilPwd = null;
    target.rlOutsidephoneLogin = null;
    target.ivFindPwd = null;
  }
}
