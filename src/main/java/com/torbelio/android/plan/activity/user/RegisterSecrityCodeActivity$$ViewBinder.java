/*
 * Binds the views of RegisterSecrityCodeActivity for ButterKnife. bind looks up each view by
 * resource id in the source and stores it in the matching field of the target, and unbind clears
 * the same nine fields. findRequiredView fails when an id is absent from the source and uses the
 * message string to name the field, so every id listed here must exist in the layout. Keep the two
 * methods in step whenever a field is added or removed.
 */
package com.torbelio.android.plan.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class RegisterSecrityCodeActivity$$ViewBinder<T extends RegisterSecrityCodeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * castView returns the view as the field's declared type, so the view in the layout must be of
     * that class or a subclass of it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llUser, "field 'llUser'");
        target.llUser = finder.castView(view, R.id.llUser, "field 'llUser'");
        view = finder.findRequiredView(source, R.id.rlCheckCode, "field 'rlCheckCode'");
        target.rlCheckCode = finder.castView(view, R.id.rlCheckCode, "field 'rlCheckCode'");
        view = finder.findRequiredView(source, R.id.etSecrityCode, "field 'etSecrityCode'");
        target.etSecrityCode = finder.castView(view, R.id.etSecrityCode, "field 'etSecrityCode'");
        view = finder.findRequiredView(source, R.id.tilSecrityCode, "field 'tilSecrityCode'");
        target.tilSecrityCode = finder.castView(view, R.id.tilSecrityCode, "field 'tilSecrityCode'");
        view = finder.findRequiredView(source, R.id.tvSendAgain, "field 'tvSendAgain'");
        target.tvSendAgain = finder.castView(view, R.id.tvSendAgain, "field 'tvSendAgain'");
        view = finder.findRequiredView(source, R.id.rlCheck, "field 'rlCheck'");
        target.rlCheck = finder.castView(view, R.id.rlCheck, "field 'rlCheck'");
        view = finder.findRequiredView(source, R.id.rlRegister, "field 'rlRegister'");
        target.rlRegister = finder.castView(view, R.id.rlRegister, "field 'rlRegister'");
        view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
        target.etUsername = finder.castView(view, R.id.etUsername, "field 'etUsername'");
        view = finder.findRequiredView(source, R.id.tilUserName, "field 'tilUserName'");
        target.tilUserName = finder.castView(view, R.id.tilUserName, "field 'tilUserName'");
    }

    /**
     * Setting the fields to null drops the target's references to the views, so it no longer holds
     * them after unbinding.
     */
    @Override public void unbind(T target) {
        target.llUser = null;
        target.rlCheckCode = null;
        target.etSecrityCode = null;
        target.tilSecrityCode = null;
        target.tvSendAgain = null;
        target.rlCheck = null;
        target.rlRegister = null;
        target.etUsername = null;
        target.tilUserName = null;
    }
}
