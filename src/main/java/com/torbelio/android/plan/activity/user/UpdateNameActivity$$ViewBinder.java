/*
 * Binds UpdateNameActivity's fields for ButterKnife. The etAccount view goes to mEtUsername,
 * pbLoading goes to mPbLoading, and line_1 is kept as a plain View with no cast; unbind sets all
 * three to null. Each id is required, so binding fails if the layout lacks any of them.
 */
package com.torbelio.android.plan.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class UpdateNameActivity$$ViewBinder<T extends UpdateNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etAccount, "field 'mEtUsername'");
        target.mEtUsername = finder.castView(view, R.id.etAccount, "field 'mEtUsername'");
        view = finder.findRequiredView(source, R.id.pbLoading, "field 'mPbLoading'");
        target.mPbLoading = finder.castView(view, R.id.pbLoading, "field 'mPbLoading'");
        view = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
        target.line_1 = view;
    }

    @Override public void unbind(T target) {
        target.mEtUsername = null;
        target.mPbLoading = null;
        target.line_1 = null;
    }
}
