package com.torbelio.android.plan.activity.base;

import android.view.View;

import com.torbelio.android.plan.activity.aframe.QyerFragment;

/**
 * The older fragments' base: a QyerFragment whose helpers (toasts, loading, showing and hiding
 * views, statistics) its listener classes call from outside.
 */
public abstract class BaseContentFragment extends QyerFragment {

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showToast(int resId) {
        super.showToast(resId);
    }

    @Override
    public void showToast(String text) {
        super.showToast(text);
    }

    @Override
    public void showView(View view) {
        super.showView(view);
    }

    @Override
    public void hideView(View view) {
        super.hideView(view);
    }

    @Override
    public void goneView(View view) {
        super.goneView(view);
    }

    @Override
    public void onUmengEvent(String event) {
        super.onUmengEvent(event);
    }

    /** A page of a pager hears that it became the current page (true) or stopped being it. */
    public void onViewPageSelectChanged(boolean isSelected) {
    }
}
