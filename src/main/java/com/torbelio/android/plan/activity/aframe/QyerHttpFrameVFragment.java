/*
 * Fragment form of the frame wrapper: the content view goes into a FrameLayout with a centered tip
 * image for the failed and empty states and a loading view drawn on top. Unlike the activity form,
 * hideContent does nothing, so the content stays under the tip. The tip only reacts to touch once
 * showFailed or showContentDisable has attached a listener through setTripOnclick.
 */
package com.torbelio.android.plan.activity.aframe;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.joy.utils.LogMgr;
import com.torbelio.android.plan.R;

/**
 * Description : 封装Frame模式下的content界面相关元素，如Failed, Content, Loading, 图片均可重载指定<br>
 */
public abstract class QyerHttpFrameVFragment<T> extends QyerHttpFrameFragment<T> {

	private FrameLayout mFlFrame;
	private View mContentView;
	private ImageView mIvTip;
	private int mTipResId;
	private int mFailedImageResId;
	private int mDisabledImageResId;
	private View mProgressBar;

	@Override
	protected void setFragmentContentView(int layoutResID) {
		// The layout is inflated without a parent so it can be placed inside the frame built by
		// inflateFrameView.
		super.setFragmentContentView(inflateFrameView(getActivity().getLayoutInflater().inflate(layoutResID, null)));
	}

	@Override
	protected void setFragmentContentView(View contentView) {
		super.setFragmentContentView(inflateFrameView(contentView));
	}

	/**
	 * Resets the failed image to its default on every call, but keeps an empty-state image that
	 * setDisabledImageResId set earlier.
	 */
	protected View inflateFrameView(View contentView) {
		mFlFrame = new FrameLayout(getActivity());
		mContentView = contentView;
		mFlFrame.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		mIvTip = new ImageView(getActivity());
		mIvTip.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		mIvTip.setVisibility(View.INVISIBLE);
		mIvTip.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		FrameLayout.LayoutParams tipLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		tipLayoutParams.gravity = Gravity.CENTER;
		tipLayoutParams.setMargins(0, DensityUtil.dip2px(-15f), 0, 0);// 默认将向上-15dp的layout margin 视觉效果更居中
		mFlFrame.addView(mIvTip, tipLayoutParams);

		// 等待View
		mProgressBar = ViewUtil.inflateLayout(getContext(), R.layout.base_loading);
		hideLoading();
		mFlFrame.addView(mProgressBar,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		// 加载失败 图片
		mFailedImageResId = R.drawable.ic_net_error;
		// 没有数据 图片
		if (mDisabledImageResId == 0) {
			mDisabledImageResId = R.drawable.ic_oneday_null;
		}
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
	protected void showContent() {
		ViewUtil.showView(mContentView);
	}

	// 内容视图保持显示
	@Override
	protected void hideContent() {
	}

	@Override
	protected void showContentDisable() {
		try {
			mTipResId = mDisabledImageResId;
			ViewUtil.showImageView(mIvTip, mDisabledImageResId);
			// Attaching the touch listener lets a tap reach onTipViewClick, which still ignores it
			// while this empty-state image is showing.
			setTripOnclick();
		} catch (Throwable e) {
			System.gc();
			if (LogMgr.isDebug()) {
				LogMgr.e("showContentDisable error: " + e.getMessage());
			}
		}
	}
	public void goneEmptyView(){
		// GONE takes the tip out of layout entirely rather than only hiding it.
		mIvTip.setVisibility(View.GONE);
	}

	@Override
	protected void hideContentDisable() {
		ViewUtil.hideImageView(mIvTip);
	}

	@Override
	protected void showFailed(int errorCode, String errorMsg) {
		try {
			setTripOnclick();
			mTipResId = mFailedImageResId;
			ViewUtil.showImageView(mIvTip, mFailedImageResId);
		} catch (Throwable e) {
			System.gc();
			if (LogMgr.isDebug()) {
				LogMgr.e("showFailed error: " + e.getMessage());
			}
		}
	}


	@Override
	protected void hideFailed() {
		ViewUtil.hideImageView(mIvTip);
	}

	@Override
	protected void showLoading() {
		ViewUtil.showView(mProgressBar);
	}

	@Override
	protected void hideLoading() {
		ViewUtil.hideView(mProgressBar);
	}

	public void setFailedImageResId(int resId) {
		this.mFailedImageResId = resId;
	}

	public void setDisabledImageResId(int resId) {
		this.mDisabledImageResId = resId;
	}

	protected void onTipViewClick() {
		// Only the failed image leads to a retry; taps on an empty tip or on the empty-state image
		// return at once.
		if (mIvTip.getDrawable() == null || mTipResId == mDisabledImageResId) {
			return;
		}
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

	/**
	 * Each call replaces the previous touch listener. Returning false leaves the event unconsumed,
	 * and onTipViewClick runs on ACTION_UP even when the finger has moved off the image.
	 */
	protected void setTripOnclick() {
		mIvTip.setClickable(true);
		mIvTip.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {// 监听手指抬起的事件
					onTipViewClick();
				}
				return false;
			}
		});

	}
}
