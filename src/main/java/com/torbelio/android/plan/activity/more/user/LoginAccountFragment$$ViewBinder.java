/*
 * Binds the views of the account-login layout to the fields of a LoginAccountFragment and clears
 * them again. bind looks up each of the eleven ids in source through the Finder, casts each view
 * to its field's declared type and stores it on the target. unbind sets the same eleven fields
 * back to null. The fragment's click and focus wiring reads these fields, so bind has to run
 * before that wiring.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class LoginAccountFragment$$ViewBinder<T extends LoginAccountFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so a layout missing any of these views stops binding instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.rlUserLogin, "field 'rlUserLogin'");
        // castView checks the found view against the field's type, e.g. rlUserLogin must be a
        // RelativeLayout, and reuses the same description string in its error.
        target.rlUserLogin = finder.castView(view, R.id.rlUserLogin, "field 'rlUserLogin'");
        view = finder.findRequiredView(source, R.id.rlOutsidephoneLogin, "field 'rlOutsidephoneLogin'");
        target.rlOutsidephoneLogin = finder.castView(view, R.id.rlOutsidephoneLogin, "field 'rlOutsidephoneLogin'");
        view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
        target.etUsername = finder.castView(view, R.id.etUsername, "field 'etUsername'");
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
        view = finder.findRequiredView(source, R.id.ibWeiBo, "field 'ibWeiBo'");
        target.ibWeiBo = finder.castView(view, R.id.ibWeiBo, "field 'ibWeiBo'");
        view = finder.findRequiredView(source, R.id.ibQQ, "field 'ibQQ'");
        target.ibQQ = finder.castView(view, R.id.ibQQ, "field 'ibQQ'");
        view = finder.findRequiredView(source, R.id.ibWeiXin, "field 'ibWeiXin'");
        target.ibWeiXin = finder.castView(view, R.id.ibWeiXin, "field 'ibWeiXin'");
    }

    @Override public void unbind(T target) {
        // Dropping every reference lets the fragment stop holding its views; from here on, any of
        // these fields reads as null.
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
