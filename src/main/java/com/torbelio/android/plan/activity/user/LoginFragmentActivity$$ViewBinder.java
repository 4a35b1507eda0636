/*
 * Binds the login activity's two view fields from the given source and nulls them again on unbind;
 * findRequiredView fails when an id is absent, and castView gives ivBack its ImageView type.
 */
package com.torbelio.android.plan.activity.user;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class LoginFragmentActivity$$ViewBinder<T extends LoginFragmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.ivBack =finder.castView(finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"),R.id.ivBack,"field 'ivBack'");
    }

    @Override public void unbind(T target) {
        target.view = null;
        target.ivBack = null;
    }
}
