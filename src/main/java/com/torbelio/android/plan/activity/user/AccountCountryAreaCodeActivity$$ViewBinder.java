/*
 * Copies three views from the activity's layout into its bound fields and clears them again. bind
 * runs once the layout exists, and unbind drops the references so the views can be released.
 */
package com.torbelio.android.plan.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class AccountCountryAreaCodeActivity$$ViewBinder<T extends AccountCountryAreaCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_country, "field 'mCountryListView'");
        target.mCountryListView = finder.castView(view, R.id.lv_country, "field 'mCountryListView'");
        view = finder.findRequiredView(source, R.id.ll_alpha, "field 'mLlAlpha'");
        target.mLlAlpha = finder.castView(view, R.id.ll_alpha, "field 'mLlAlpha'");
        view = finder.findRequiredView(source, R.id.tv_show_number, "field 'mTvIntro'");
        target.mTvIntro = finder.castView(view, R.id.tv_show_number, "field 'mTvIntro'");
    }

    @Override
    public void unbind(T target) {
        target.mCountryListView = null;
        target.mLlAlpha = null;
        target.mTvIntro = null;
    }
}
