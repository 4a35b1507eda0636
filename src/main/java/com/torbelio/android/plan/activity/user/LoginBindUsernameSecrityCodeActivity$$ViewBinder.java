/*
 * Connects the verification-code screen's five fields to views in its inflated layout for
 * ButterKnife. bind looks up each view by resource id through findRequiredView, which fails with
 * the quoted field name if the view is absent, then casts it to the field's declared type. unbind
 * sets the same five fields back to null so the target no longer holds those views.
 */
package com.torbelio.android.plan.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class LoginBindUsernameSecrityCodeActivity$$ViewBinder<T extends LoginBindUsernameSecrityCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local variable is reused for every lookup; each pair of lines sets its field on its
        // own, so the order of the pairs does not matter.
        view = finder.findRequiredView(source, R.id.etSecrityCode, "field 'etSecrityCode'");
        target.etSecrityCode = finder.castView(view, R.id.etSecrityCode, "field 'etSecrityCode'");
        view = finder.findRequiredView(source, R.id.tilSecrityCode, "field 'tilSecrityCode'");
        target.tilSecrityCode = finder.castView(view, R.id.tilSecrityCode, "field 'tilSecrityCode'");
        view = finder.findRequiredView(source, R.id.tvSendAgain, "field 'tvSendAgain'");
        target.tvSendAgain = finder.castView(view, R.id.tvSendAgain, "field 'tvSendAgain'");
        view = finder.findRequiredView(source, R.id.rlCheck, "field 'rlCheck'");
        target.rlCheck = finder.castView(view, R.id.rlCheck, "field 'rlCheck'");
        view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'");
        target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
    }

    @Override public void unbind(T target) {
        target.etSecrityCode = null;
        target.tilSecrityCode = null;
        target.tvSendAgain = null;
        target.rlCheck = null;
        target.tvCheck = null;
    }
}
