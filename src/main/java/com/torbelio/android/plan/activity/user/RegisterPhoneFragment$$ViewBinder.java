/*
 * Binds the four view fields of RegisterPhoneFragment by id from the given source and clears them
 * again, so the fragment can use them once binding is done.
 */
package com.torbelio.android.plan.activity.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class RegisterPhoneFragment$$ViewBinder<T extends com.torbelio.android.plan.activity.user.RegisterPhoneFragment> implements ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which fails with the quoted field name if the id
   * is absent from source, and is then cast to the field's declared type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAreaCode, "field 'tvAreaCode'");
    target.tvAreaCode = finder.castView(view, R.id.tvAreaCode, "field 'tvAreaCode'");
    view = finder.findRequiredView(source, R.id.rlAreaCode, "field 'rlAreaCode'");
    target.rlAreaCode = finder.castView(view, R.id.rlAreaCode, "field 'rlAreaCode'");
    view = finder.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.rlSendSecurity, "field 'rlSendSecurity'");
    target.rlSendSecurity = finder.castView(view, R.id.rlSendSecurity, "field 'rlSendSecurity'");
  }

  /**
   * Nulls exactly the four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvAreaCode = null;
    target.rlAreaCode = null;
    target.etPhoneNumber = null;
    target.rlSendSecurity = null;
  }
}
