/*
 * Binds the seven views of the outside-phone login layout to the activity's same-named fields, and
 * clears those fields again on unbind.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class LoginOutsidePhoneActivity$$ViewBinder<T extends LoginOutsidePhoneActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view must exist in source under its id; the quoted description names the field in
        // the error ButterKnife raises when the view is missing or castView cannot convert it to
        // the field's declared type.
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

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to the view tree; any field
        // read after unbind is null.
        target.etPhoneNumber = null;
        target.tvAreaCode = null;
        target.rlAreaCode = null;
        target.etPwd = null;
        target.tilPwd = null;
        target.rlOutsidephoneLogin = null;
        target.ivFindPwd = null;
    }
}
