package com.torbelio.android.plan.activity.base;

import android.app.ProgressDialog;
import android.os.SystemClock;

import com.rentalor.activity.ExFragment;
import com.torbelio.android.plan.R;

/**
 * Base fragment of the plan screens (an ExFragment, so pagers holding ExFragment pages take it).
 * Setting the content binds the views and runs initData, then initContentView, which runs the
 * hooks initPlaceholder, initViews, initView, setupViewPager, initContent, initListeners in this
 * order; a subclass overrides the ones it needs. Also a loading dialog and small helpers.
 */
public abstract class BaseFragment extends ExFragment {

    private static final long FAST_CLICK_MS = 500;

    private ProgressDialog mLoadingDialog;
    private long mLastClickTime;

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        initPlaceholder();
        initViews();
        initView();
        setupViewPager();
        initContent();
        initListeners();
    }

    protected void initPlaceholder() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void setupViewPager() {
    }

    protected void initContent() {
    }

    protected void initListeners() {
    }

    protected void setContentView(int layoutResID) {
        setFragmentContentView(layoutResID);
    }

    /**
     * Colours the fragment's root (the frame around the content); call after onCreateView.
     */
    protected void setRootBackgroundColor(int color) {
        if (getView() != null) {
            getView().setBackgroundColor(color);
        }
    }

    protected void setBackgroundColor(int color) {
        setRootBackgroundColor(color);
    }

    protected void setContentBackgroundColor(int color) {
        setRootBackgroundColor(color);
    }

    protected void setFragmentBackgroundColor(int color) {
        setRootBackgroundColor(color);
    }

    protected void setContentLayout(int layoutResID) {
        setFragmentContentView(layoutResID);
    }

    /**
     * True while no request may start (the host is closing).
     */
    protected boolean isRequestBlocked() {
        return isActivityFinishing();
    }

    protected void showToastRes(int resId) {
        showToast(resId);
    }

    protected void showToastText(String text) {
        showToast(text);
    }

    protected void showTextToast(String text) {
        showToast(text);
    }

    protected void trackEvent(String event) {
        onUmengEvent(event);
    }

    /**
     * True when the previous call was less than half a second ago (a double tap).
     */
    protected boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - mLastClickTime < FAST_CLICK_MS;
        mLastClickTime = now;
        return fast;
    }

    // ================= loading dialog =================

    public void showLoadingDialog() {
        if (isActivityFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setMessage(getString(R.string.base_loading));
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        mLoadingDialog = null;
        super.onDestroyView();
    }
}
