/*
 * Applies the white cover's visibility on the thread that created the activity's handler: message
 * 0 shows the cover, message 1 removes it from layout, and any other what is ignored.
 */
package com.torbelio.android.plan.activity.more.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WebLoginHandler extends Handler {

	final LoginByWebActivity activity;

	WebLoginHandler(LoginByWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 显示白色遮罩
			activity.mVIewWhite.setVisibility(View.VISIBLE);
			break;
		case 1:// 隐藏白色遮罩
			activity.mVIewWhite.setVisibility(View.GONE);
			break;
		}
	}

}
