/*
 * Abstract base for fragments on RxLifecycle's RxFragment. onCreateView returns an empty
 * FrameLayout from an overridable factory, and the subclass later passes its layout to
 * setFragmentContentView, which binds ButterKnife, adds the layout full size to that frame and
 * runs initData and then initContentView. Optional EventBus registration happens in onStart and is
 * undone in onDestroyView. A single LoadingDialog is created lazily, reused by both show methods,
 * and dismissed and dropped in onDestroy. The Umeng analytics, toast and view-visibility helpers
 * match those of the base activity.
 */
package com.torbelio.android.plan.activity.aframe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.rentalor.activity.ExActivityParams;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.dialog.LoadingDialog;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class RxBaseFragment extends RxFragment {

    /**
     * Checked in onStart and onDestroyView, so setUseEventBus must be called before onStart.
     */
    private boolean isUseEventBus = false;
    /**
     * Created by the first show call and kept for reuse until onDestroy. Its outside-touch setting
     * is fixed at creation, so whichever show method runs first decides it.
     */
    private Dialog mLoadingDialog;
    /**
     * The holder returned from onCreateView; setFragmentContentView adds content into it, so that
     * method must run after onCreateView.
     */
    private FrameLayout mFrameView;
    protected boolean isVisible;
    protected boolean isLoadDataCompleted = false; // 数据是否加载完毕

    /**
     * 创建FrameView
     */
    protected FrameLayout onCreateFragmentFrameView() {
        // Subclasses may override this to supply a different frame; onCreateView uses whatever it
        // returns.
        return new FrameLayout(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFrameView = onCreateFragmentFrameView();
        // The background colour comes from the resource ID supplied by ExActivityParams, resolved
        // with the container's context.
        mFrameView.setBackgroundColor(ContextCompat.getColor(container.getContext(), ExActivityParams.getBackgroundResId()));
        return mFrameView;
    }

    protected abstract void initContentView();

    protected abstract void initData();

    /**
     * 设置内容
     *
     * @param layoutResID 内容
     */
    protected View setFragmentContentView(int layoutResID) {
        // Inflating with a null parent drops the root's own layout params; the view is given
        // MATCH_PARENT params in setFragmentContentView instead.
        return setFragmentContentView(getActivity().getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * 设置内容
     *
     * @param view 内容
     */
    protected View setFragmentContentView(View view) {
        // Binding first means ButterKnife fields are set before initData and initContentView run.
        ButterKnife.bind(this, view);
        mFrameView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initData();
        initContentView();
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 如果当前fragment的activity为空或者finishing,则返回true
     */
    protected boolean isActivityFinishing() {
        // Returns true once the fragment is detached or its activity is closing, which makes it a
        // check to run before touching UI from async callbacks.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times for one view, and the isRegistered check avoids a second
        // registration, which EventBus rejects with an exception. Registration lasts through
        // onStop until onDestroyView.
        if (isUseEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Declared again on every start so this fragment's options-menu callbacks are invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        if (isUseEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


    protected void setUseEventBus(boolean useEventBus) {
        isUseEventBus = useEventBus;
    }

    protected void onUmengEvent(String event) {
        MobclickAgent.onEvent(getActivity(), event);
    }

    protected void onUmengEvent(String event, String value) {
        MobclickAgent.onEvent(getActivity(), event, value);
    }

    protected void onUmengException(String string) {
        MobclickAgent.reportError(getActivity(), string);
    }

    protected void onUmengException(Throwable throwable) {
        MobclickAgent.reportError(getActivity(), throwable);
    }


    protected void showToast(int resId) {
        try {
            ToastUtil.showToast(resId);
        } catch (Throwable ex) {

        }
    }

    protected void showToast(String text) {
        try {
            if (TextUtil.isNotEmpty(text)) {
                ToastUtil.showToast(text);
            }
        } catch (Throwable ex) {

        }
    }

    protected void showView(View view) {
        ViewUtil.showView(view);
    }

    protected void hideView(View view) {
        ViewUtil.hideView(view);
    }

    protected void goneView(View view) {
        ViewUtil.goneView(view);
    }

    protected void showImageView(ImageView view, int id) {
        ViewUtil.showImageView(view, id);
    }

    protected void showImageView(ImageView view, Drawable drawable) {
        ViewUtil.showImageView(view, drawable);
    }

    protected void hideImageView(ImageView view) {
        ViewUtil.hideImageView(view);
    }

    protected void goneImageView(ImageView view) {
        ViewUtil.goneImageView(view);
    }


    /**
     * 切换显示
     */
    public void onViewPageSelectChanged(boolean isSelect) {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 显示LoadingDialog
     */
    protected void showLoadingDialog() {
        try {
            // The dialog and its cancel listener are built only once; later calls just show it
            // again.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getActivity());
                mLoadingDialog.setCanceledOnTouchOutside(true);
                mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // On cancel, the dialog is dismissed and then the subclass hook
                        // onLoadingDialogCancelled runs.
                        dismissLoadingDialog();
                        onLoadingDialogCancelled();
                    }

                });
            }
            // The isShowing check keeps repeated calls from showing the dialog twice.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (OutOfMemoryError ex) {
            // An OutOfMemoryError while building or showing the dialog is reported to Umeng with
            // the prefix OOM: rather than propagating.
            onUmengException("OOM:" + ex.getMessage());
        }
    }


    public void showLoadingDialogNoOutSide() {
        try {
            // If showLoadingDialog created the dialog earlier, this branch is skipped and outside
            // touches still cancel it.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getActivity());
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dismissLoadingDialog();
                        onLoadingDialogCancelled();
                    }

                });
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (OutOfMemoryError ex) {
            onUmengException("OOM:" + ex.getMessage());
        }
    }

    /**
     * dismiss LoadingDialog
     */
    protected void dismissLoadingDialog() {
        // Only dismisses; the instance is kept for the next show call.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 关闭LoadingDialog时执行
     */
    protected void onLoadingDialogCancelled() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            // Dismissed and nulled so the dialog is not held past the fragment's destruction.
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }


}
