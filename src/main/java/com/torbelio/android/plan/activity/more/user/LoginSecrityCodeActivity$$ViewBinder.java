/*
 * Binds the security-code input, its error layout, the resend label and the check row to the
 * activity's fields, and clears all four on unbind.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class LoginSecrityCodeActivity$$ViewBinder<T extends LoginSecrityCodeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of the wrong type fails here, with the quoted field name in the
        // error.
        view = finder.findRequiredView(source, R.id.etSecrityCode, "field 'etSecrityCode'");
        target.etSecrityCode = finder.castView(view, R.id.etSecrityCode, "field 'etSecrityCode'");
        view = finder.findRequiredView(source, R.id.tilSecrityCode, "field 'tilSecrityCode'");
        target.tilSecrityCode = finder.castView(view, R.id.tilSecrityCode, "field 'tilSecrityCode'");
        view = finder.findRequiredView(source, R.id.tvSendAgain, "field 'tvSendAgain'");
        target.tvSendAgain = finder.castView(view, R.id.tvSendAgain, "field 'tvSendAgain'");
        view = finder.findRequiredView(source, R.id.rlCheck, "field 'rlCheck'");
        target.rlCheck = finder.castView(view, R.id.rlCheck, "field 'rlCheck'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so timer callbacks that still run would fail on
        // tvSendAgain.
        target.etSecrityCode = null;
        target.tilSecrityCode = null;
        target.tvSendAgain = null;
        target.rlCheck = null;
    }
}
