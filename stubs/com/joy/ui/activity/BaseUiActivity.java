/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * an activity whose setContentView puts the layout under a toolbar, in a frame that also holds
 * a loading view and a tip (error) view, then runs initData, initTitleView and initContentView.
 */
package com.joy.ui.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.joy.utils.DensityUtil;
import com.joy.utils.ToastUtil;
import com.torbelio.android.plan.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public abstract class BaseUiActivity extends RxAppCompatActivity {

    private LinearLayout mRootView;
    private Toolbar mToolbar;
    private FrameLayout mContentParent;
    private View mContentView;
    protected View mLoadingView;
    /** The tip (error) view in the content frame; addTipView sets it. */
    protected View mTipView;

    @Override
    public void setContentView(int layoutResID) {
        FrameLayout frame = buildRoot();
        setContentView(LayoutInflater.from(this).inflate(layoutResID, frame, false), frame);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, buildRoot());
    }

    private FrameLayout buildRoot() {
        mRootView = new LinearLayout(this);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mToolbar = new Toolbar(this);
        mToolbar.setBackgroundColor(Color.WHITE);
        mToolbar.setVisibility(View.GONE);
        mRootView.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 50)));
        mContentParent = new FrameLayout(this);
        mRootView.addView(mContentParent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return mContentParent;
    }

    private void setContentView(View content, FrameLayout frame) {
        mContentView = content;
        if (content.getLayoutParams() == null) {
            content.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        frame.addView(content);
        mLoadingView = getLoadingView();
        mLoadingView.setVisibility(View.GONE);
        frame.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addTipView(frame);
        super.setContentView(mRootView);
        initData();
        initTitleView();
        initContentView();
    }

    protected void initData() {
    }

    /** Shows the toolbar with a back arrow and the activity's title. */
    protected void initTitleView() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setTitle(getTitle());
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void initContentView() {
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /** No "more" entry on the toolbar (this toolbar carries none, so there is nothing to remove). */
    protected void disableTitleMore() {
    }

    /** The frame that holds the content, loading and tip views. */
    public FrameLayout getContentParent() {
        return mContentParent;
    }

    public View getContentView() {
        return mContentView;
    }

    protected void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    // ---- content / loading / tip

    /** A new loading view: a progress spinner centred in a frame. */
    public View getLoadingView() {
        FrameLayout frame = new FrameLayout(this);
        frame.addView(new ProgressBar(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    /** The picture shown by error tips. */
    public int getErrorTipResId() {
        return android.R.drawable.ic_dialog_alert;
    }

    /** Adds the tip view to the content frame; the default is a text that retries when tapped. */
    public void addTipView(FrameLayout flContent) {
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        tip.setText(R.string.joy_tip_load_failed);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnRetry();
            }
        });
        tip.setVisibility(View.GONE);
        flContent.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTipView = tip;
    }

    /** The tip view tapped: load again. */
    public void doOnRetry() {
    }

    /** Kind of tip the subclass's tip view shows; the tip view itself is the subclass's (addTipView). */
    protected void setTipType(int tipType) {
    }

    public void showContent() {
        showView(mContentView);
    }

    public void hideContent() {
        hideView(mContentView);
    }

    public void showLoading() {
        showView(mLoadingView);
    }

    public void hideLoading() {
        goneView(mLoadingView);
    }

    public void showErrorTip() {
        showView(mTipView);
    }

    public void hideTipView() {
        goneView(mTipView);
    }

    public void showToast(int resId) {
        ToastUtil.showToast(this, resId);
    }

    public void showToast(CharSequence text) {
        ToastUtil.showToast(this, text);
    }

    public void showView(View v) {
        if (v != null) v.setVisibility(View.VISIBLE);
    }

    public void hideView(View v) {
        if (v != null) v.setVisibility(View.INVISIBLE);
    }

    private void goneView(View v) {
        if (v != null) v.setVisibility(View.GONE);
    }
}
