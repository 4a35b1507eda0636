/*
 * Binds the five view fields of the fixed-username login screen and releases them again. bind
 * finds each view by resource id through the Finder and casts it to the field's type; a missing
 * view makes ButterKnife throw with the quoted field description. unbind nulls the same five
 * fields. bind must run before the activity touches any of them.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class LoginUserNameActivity$$ViewBinder<T extends LoginUserNameActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // The Finder's source is the activity or view being searched; each id is passed twice so a
    // failed cast can also report which view it was.
    target.etUsername = finder.castView((View) finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'"), R.id.etUsername, "field 'etUsername'");
    // etPwd and tilPwd map to the lowercase ids etpwd and tilpwd, so renaming a field does not
    // change the layout id it reads.
    target.etPwd = finder.castView((View) finder.findRequiredView(source, R.id.etpwd, "field 'etPwd'"), R.id.etpwd, "field 'etPwd'");
    target.tilPwd = finder.castView((View) finder.findRequiredView(source, R.id.tilpwd, "field 'tilPwd'"), R.id.tilpwd, "field 'tilPwd'");
    target.rlLogin = finder.castView((View) finder.findRequiredView(source, R.id.rlLogin, "field 'rlLogin'"), R.id.rlLogin, "field 'rlLogin'");
    target.ivFindPwd = finder.castView((View) finder.findRequiredView(source, R.id.ivFindPwd, "field 'ivFindPwd'"), R.id.ivFindPwd, "field 'ivFindPwd'");
  }

  /**
   * Clearing the fields drops the activity's references to the views.
   */
  @Override
  public void unbind(T target) {
    target.etUsername = null;
    target.etPwd = null;
    target.tilPwd = null;
    target.rlLogin = null;
    target.ivFindPwd = null;
  }
}
