/*
 * Binds the register and login rows of the login preview layout to the fragment's fields, and
 * nulls them on unbind.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class LoginPreviewFragment$$ViewBinder<T extends LoginPreviewFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both rows are required, so a layout without either id fails binding with an error naming
        // the field.
        view = finder.findRequiredView(source, R.id.rlRegister, "field 'rlRegister'");
        target.rlRegister = finder.castView(view, R.id.rlRegister, "field 'rlRegister'");
        view = finder.findRequiredView(source, R.id.rlLogin, "field 'rlLogin'");
        target.rlLogin = finder.castView(view, R.id.rlLogin, "field 'rlLogin'");
    }

    @Override
    public void unbind(T target) {
        target.rlRegister = null;
        target.rlLogin = null;
    }
}
