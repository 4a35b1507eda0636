/*
 * Copies the fragment's eleven views from its layout into the bound fields and nulls them again on
 * unbind, so each field is set between those two calls and null after.
 */
package com.torbelio.android.plan.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class LoginAccountFragment$$ViewBinder<T extends LoginAccountFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlUserLogin, "field 'rlUserLogin'");
        target.rlUserLogin = finder.castView(view, R.id.rlUserLogin, "field 'rlUserLogin'");
        view = finder.findRequiredView(source, R.id.rlOutsidephoneLogin, "field 'rlOutsidephoneLogin'");
        target.rlOutsidephoneLogin = finder.castView(view, R.id.rlOutsidephoneLogin, "field 'rlOutsidephoneLogin'");
        view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
        target.etUsername = finder.castView(view, R.id.etUsername, "field 'etUsername'");
        // The TextInputLayout wrappers are bound beside their edit texts because the fragment
        // shows validation errors on the wrapper, not on the field.
        view = finder.findRequiredView(source, R.id.tilUserName, "field 'tilUserName'");
        target.tilUserName = finder.castView(view, R.id.tilUserName, "field 'tilUserName'");
        view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.tilPwd, "field 'tilPwd'");
        target.tilPwd = finder.castView(view, R.id.tilPwd, "field 'tilPwd'");
        view = finder.findRequiredView(source, R.id.ivFindPwd, "field 'ivFindPwd'");
        target.ivFindPwd = finder.castView(view, R.id.ivFindPwd, "field 'ivFindPwd'");
        view = finder.findRequiredView(source, R.id.rlLogin, "field 'rlLogin'");
        target.rlLogin = finder.castView(view, R.id.rlLogin, "field 'rlLogin'");
        // The three social login buttons are bound like the rest, and their clicks are wired in
        // the fragment rather than here.
        view = finder.findRequiredView(source, R.id.ibWeiBo, "field 'ibWeiBo'");
        target.ibWeiBo = finder.castView(view, R.id.ibWeiBo, "field 'ibWeiBo'");
        view = finder.findRequiredView(source, R.id.ibQQ, "field 'ibQQ'");
        target.ibQQ = finder.castView(view, R.id.ibQQ, "field 'ibQQ'");
        view = finder.findRequiredView(source, R.id.ibWeiXin, "field 'ibWeiXin'");
        target.ibWeiXin = finder.castView(view, R.id.ibWeiXin, "field 'ibWeiXin'");
    }

    @Override
    public void unbind(T target) {
        target.rlUserLogin = null;
        target.rlOutsidephoneLogin = null;
        target.etUsername = null;
        target.tilUserName = null;
        target.etPwd = null;
        target.tilPwd = null;
        target.ivFindPwd = null;
        target.rlLogin = null;
        target.ibWeiBo = null;
        target.ibQQ = null;
        target.ibWeiXin = null;
    }
}
