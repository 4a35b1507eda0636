/*
 * Attaches the username-check screen's three views to its fields for ButterKnife. bind finds each
 * required view by id, failing with the quoted field name if the view is absent, and casts it to
 * the field's type. unbind sets all three fields back to null.
 */
package com.torbelio.android.plan.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class LoginCheckUserNameActivity$$ViewBinder<T extends LoginCheckUserNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
        target.etUsername = finder.castView(view, R.id.etUsername, "field 'etUsername'");
        view = finder.findRequiredView(source, R.id.tilUserName, "field 'tilUserName'");
        target.tilUserName = finder.castView(view, R.id.tilUserName, "field 'tilUserName'");
        view = finder.findRequiredView(source, R.id.rlCheck, "field 'rlCheck'");
        target.rlCheck = finder.castView(view, R.id.rlCheck, "field 'rlCheck'");
    }

    @Override public void unbind(T target) {
        target.etUsername = null;
        target.tilUserName = null;
        target.rlCheck = null;
    }
}
