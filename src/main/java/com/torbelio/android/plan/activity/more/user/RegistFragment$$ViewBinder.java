/*
 * Binds the registration page's eight view fields and releases them. bind finds each by resource
 * id through the Finder. The three input fields, the register button and the progress bar are cast
 * to their field types, and the three underline views are kept as plain Views. unbind nulls all
 * eight so the fragment holds no views afterward.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class RegistFragment$$ViewBinder<T extends RegistFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    target.mEtMail = finder.castView((View) finder.findRequiredView(source, R.id.mEtMail, "field 'mEtMail'"), R.id.mEtMail, "field 'mEtMail'");
    target.mEtUsername = finder.castView((View) finder.findRequiredView(source, R.id.mEtUsername, "field 'mEtUsername'"), R.id.mEtUsername, "field 'mEtUsername'");
    target.mEtPwd = finder.castView((View) finder.findRequiredView(source, R.id.mEtPwd, "field 'mEtPwd'"), R.id.mEtPwd, "field 'mEtPwd'");
    target.mRlRegist = finder.castView((View) finder.findRequiredView(source, R.id.mRlRegist, "field 'mRlRegist'"), R.id.mRlRegist, "field 'mRlRegist'");
    target.mPbLoading = finder.castView((View) finder.findRequiredView(source, R.id.mPbLoading, "field 'mPbLoading'"), R.id.mPbLoading, "field 'mPbLoading'");
    // The underline fields are declared as View, so no cast step is needed.
    target.line_1 = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_2 = finder.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_3 = finder.findRequiredView(source, R.id.line_3, "field 'line_3'");
  }

  /**
   * Nulls the same fields bind set, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.mEtMail = null;
    target.mEtUsername = null;
    target.mEtPwd = null;
    target.mRlRegist = null;
    target.mPbLoading = null;
    target.line_1 = null;
    target.line_2 = null;
    target.line_3 = null;
  }
}
