package com.torbelio.android.plan.activity.base;

import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.rentalor.activity.ExxActionBarActivity;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;

/**
 * Base activity of the plan screens. Its content sits under the framework's toolbar; setting the
 * content runs the hooks in this order: readIntent, readExtras, readIntentExtras (initData),
 * initToolbar, initTitle, setupActionBar (initTitleView), initViews, initWebView, initContent,
 * initListeners, bindListeners, initFragments (initContentView). A subclass overrides the ones
 * it needs. Also a loading dialog, toasts and small toolbar helpers.
 */
public abstract class BaseActivity extends ExxActionBarActivity {

    private static final long FAST_CLICK_MS = 500;

    private ProgressDialog mLoadingDialog;
    private long mLastClickTime;

    public void setContentLayout(int layoutResID) {
        setContentView(layoutResID);
    }

    public void setCustomContentView(int layoutResID) {
        setContentView(layoutResID);
    }

    @Override
    protected void initData() {
        loadPlanId();
        readIntent();
        readExtras();
        readIntentExtras();
    }

    @Override
    protected void initTitleView() {
        initToolbar();
        initTitle();
        setupActionBar();
    }

    @Override
    protected void initContentView() {
        initViews();
        initWebView();
        initContent();
        initListeners();
        bindListeners();
        initFragments();
    }

    /** Reads the plan the screen belongs to from its intent, before the other read hooks. */
    protected void loadPlanId() {
    }

    protected void readIntent() {
    }

    protected void readExtras() {
    }

    protected void readIntentExtras() {
    }

    protected void initToolbar() {
    }

    protected void initTitle() {
    }

    protected void setupActionBar() {
    }

    protected void initViews() {
    }

    protected void initWebView() {
    }

    protected void initContent() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void initFragments() {
    }

    // ================= title bar =================

    /**
     * The toolbar above the content (null before the content is set).
     */
    @Override
    public Toolbar getToolbar() {
        return super.getToolbar();
    }

    public Toolbar getTitleBar() {
        return getToolbar();
    }

    protected View getTitleBarView() {
        return getToolbar();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (getToolbar() != null) {
            getToolbar().setTitle(title);
        }
    }

    protected void showBackButton() {
        addTitleLeftBackView();
    }

    protected void showTitleBack() {
        addTitleLeftBackView();
    }

    /**
     * Shows the back arrow; a tap runs the listener (e.g. hides the keyboard), then closes.
     */
    protected void setNavigationClickListener(final OnClickListener listener) {
        addTitleLeftBackView(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                finish();
            }
        });
    }

    protected void setToolbarBackListener(OnClickListener listener) {
        setNavigationClickListener(listener);
    }

    protected void setBackClickListener(OnClickListener listener) {
        setNavigationClickListener(listener);
    }

    /**
     * The view holding the input focus, else the content.
     */
    protected View getFocusView() {
        View focus = getCurrentFocus();
        return focus != null ? focus : getContentView();
    }

    protected View getContentView() {
        return getFlContentView();
    }

    protected void setTitleLeftIcon(int iconResId, OnClickListener listener) {
        getToolbar().setNavigationIcon(iconResId);
        getToolbar().setNavigationOnClickListener(listener);
    }

    /**
     * The toolbar becomes the action bar (the screen's menu shows on it) with this navigation icon.
     */
    protected void setToolbarNavigation(int iconResId, OnClickListener listener) {
        addTitleLeftBackView(iconResId, listener);
    }

    public void setStatusBarColorRes(int colorResId) {
        setStatusBarColorResource(colorResId);
    }

    // ================= fragments =================

    protected void switchToFragment(Fragment fragment) {
        switchFragment(fragment);
    }

    /** Makes an added fragment the one shown; a later switch hides it. */
    protected void setCurrentFragment(Fragment fragment) {
        switchFragment(fragment);
    }

    /**
     * Called by a screen before super.onCreate, where window features can still be asked for; the
     * base asks for none.
     */
    protected void initWindowFeatures() {
    }

    // ================= toasts and events =================

    @Override
    public void showToast(int msgResId) {
        ToastUtil.showToast(msgResId);
    }

    @Override
    public void showToast(String msg) {
        if (TextUtil.isNotEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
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
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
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

    public void showProgressDialog() {
        showLoadingDialog();
    }

    public void showLoadingView() {
        showLoadingDialog();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    protected void setTitleBarEnabled(boolean enabled) {
        if (getToolbar() != null) {
            getToolbar().setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }
}
