/*
 * Wraps whatever content an activity sets in a FrameLayout that also holds a centered tip image
 * and a loading view, so load states can be shown over the content. Every setContentView path goes
 * through inflateFrameView, which builds the frame and stores the child views that the show and
 * hide overrides later toggle. One tip image serves both the failed and the empty state. mTipResId
 * records which of the two is showing, so a tap retries the request only after a failure.
 */
package com.torbelio.android.plan.activity.aframe;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;

/**
 * Description : 封装Frame模式下的content界面相关元素，如Failed, Content, Loading, 图片均可重载指定<br>
 */
public abstract class QyerHttpFrameVActivity<T> extends QyerHttpFrameActivity<T> {

    private FrameLayout mFlFrame;
    private View mContentView;
    private ImageView mIvTip;
    /**
     * Image last put into the tip view; onTipViewClick compares it with mDisabledImageResId to
     * ignore taps on the empty-state image.
     */
    private int mTipResId;
    private int mFailedImageResId;
    private int mDisabledImageResId;
    private View mProgressBar;

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated without a parent so it can be added to the new frame, and the
        // frame then becomes the activity content.
        super.setContentView(inflateFrameView(getLayoutInflater().inflate(layoutResID, null)));
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(inflateFrameView(contentView));
    }

    @Override
    public void setContentViewWithFloatToolbar(int layoutResID) {
        super.setContentViewWithFloatToolbar(inflateFrameView(getLayoutInflater().inflate(layoutResID, null)));
    }

    /**
     * Must run before any show or hide method, since those use the fields set here. It also resets
     * both tip images to their defaults, so setFailedImageResId and setDisabledImageResId only
     * take effect when called after the content view is set.
     */
    protected View inflateFrameView(View contentView) {
        mFlFrame = new FrameLayout(this);
        mContentView = contentView;
        mFlFrame.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mIvTip = new ImageView(this);
        mIvTip.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mIvTip.setVisibility(View.INVISIBLE);
        mIvTip.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mIvTip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onTipViewClick();
            }
        });
        FrameLayout.LayoutParams tipLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tipLayoutParams.gravity = Gravity.CENTER;
        tipLayoutParams.setMargins(0, DensityUtil.dip2px(-15f), 0, 0);// 默认将向上-15dp的layout margin 视觉效果更居中
        // 中于上标题和中间content的位置, 如果需要居中view改变或者取消此layout margin设置
        mFlFrame.addView(mIvTip, tipLayoutParams);
        /** 等待View */
        mProgressBar = ViewUtil.inflateLayout(this, R.layout.base_loading);
        // The loading view starts hidden and is added last, so FrameLayout draws it above both the
        // content and the tip image.
        hideLoading();
        mFlFrame.addView(mProgressBar,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 加载失败 图片
        mFailedImageResId = R.drawable.ic_net_error;
        // 没有数据 图片
        mDisabledImageResId = R.drawable.ic_oneday_null;
        return mFlFrame;
    }

    /**
     * 接管frame view处理内部view类
     */
    protected FrameLayout getFrameView() {
        return mFlFrame;
    }

    protected View getFrameContentView() {
        return mContentView;
    }

    protected ImageView getFrameTipView() {
        return mIvTip;
    }

    @Override
    protected void showLoading() {
        showView(mProgressBar);
    }

    @Override
    protected void hideLoading() {
        hideView(mProgressBar);
    }

    @Override
    protected void showContent() {
        ViewUtil.showView(mContentView);
    }

    @Override
    protected void hideContent() {
        ViewUtil.hideView(mContentView);
    }

    @Override
    protected void showContentDisable() {
        try {
            mTipResId = mDisabledImageResId;
            ViewUtil.showImageView(mIvTip, mDisabledImageResId);
        } catch (Throwable e) {
            // The catch covers errors as well as exceptions and requests a garbage collection; the
            // failure is logged only in debug builds, and otherwise the tip is left as it was.
            System.gc();
            if (LogMgr.isDebug()) {
                LogMgr.e("showContentDisable error: " + e.getMessage());
            }
        }
    }

    @Override
    protected void hideContentDisable() {
        ViewUtil.hideImageView(mIvTip);
    }

    @Override
    protected void showFailed(int errorCode, String errorMsg) {
        try {
            mTipResId = mFailedImageResId;
            ViewUtil.showImageView(mIvTip, mFailedImageResId);
        } catch (Throwable e) {
            System.gc();
            if (LogMgr.isDebug()) {
                LogMgr.e("showContentDisable error: " + e.getMessage());
            }
        }
    }

    @Override
    protected void hideFailed() {
        ViewUtil.hideImageView(mIvTip);
    }

    public void setFailedImageResId(int resId) {
        this.mFailedImageResId = resId;
    }

    public void setDisabledImageResId(int resId) {
        this.mDisabledImageResId = resId;
    }

    protected void onTipViewClick() {
        // Taps are ignored when no image is set or when the empty-state image is showing, so only
        // the failed image leads to a retry.
        if (mIvTip.getDrawable() == null || mTipResId == mDisabledImageResId) {
            return;
        }
        // Without a network the tap only shows a toast and sends no request.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
        } else {
            // The retry uses the frame's cache mode: refresh-and-cache when caching is on, a plain
            // refresh otherwise.
            if (isFrameNeedCache()) {
                executeFrameRefreshAndCache();
            } else {
                executeFrameRefresh();
            }
        }
    }
}
