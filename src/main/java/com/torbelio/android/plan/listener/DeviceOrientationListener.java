/*
 * Turns the angle stream from OrientationEventListener into four rotation values, 0, 90, 180 or
 * 270, passed to an optional callback. An angle is reported only when it sits in a narrow band
 * around one of these values. Any other angle produces no callback.
 */
package com.torbelio.android.plan.listener;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 检测设备旋转角度监听器。 <br/>
 * 
 */
public class DeviceOrientationListener extends OrientationEventListener {

	public OnOrientationListener mOnOrientationListener = null;

	public DeviceOrientationListener(Context context) {
		super(context);
	}

	public DeviceOrientationListener(Context context, int rate) {
		super(context, rate);
	}


	@Override
	public void onOrientationChanged(int orientation) {
		if (orientation == ORIENTATION_UNKNOWN) {
			return;
		}

        // The framework gives angles 0 to 359, so the portrait test matches only 0. The other
        // bands are tight: 89 to 91 reports 90, 180 to 181 reports 180, 270 to 271 reports 270,
        // and e.g. 92 reports nothing.
        if(orientation > 359 || orientation < 1) {// portrait
            callbackWindowChangeSuccess(0);
        } else if(orientation > 88 && orientation < 92) {// landscape
            callbackWindowChangeSuccess(90);//左横转90
        } else if(orientation > 179 && orientation < 182) {
            callbackWindowChangeSuccess(180);//竖颠倒转180
        } else if(orientation > 269 && orientation < 272) {
            callbackWindowChangeSuccess(270);//右横转270
        }

	}

	/**
	 * 设置监听回调
	 */
	public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
		this.mOnOrientationListener = onOrientationListener;
	}

	/**
	 * 回调窗体旋转角度
	 * 
	 * @param degrees
	 */
	protected void callbackWindowChangeSuccess(int degrees) {
		// Angles arriving before a callback is set are dropped.
		if (mOnOrientationListener != null) {
			mOnOrientationListener.onWindowChange(degrees);
		}
	}

	/**
	 * 旋转角度回调
	 */
	public interface OnOrientationListener {
		public void onWindowChange(int degrees);
	}
}
