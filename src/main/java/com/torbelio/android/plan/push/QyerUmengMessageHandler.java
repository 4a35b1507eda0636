/*
 * Subclasses the Umeng message handler only to log each incoming message under a fixed tag. Each
 * override then delegates to the base class, so notifications and custom messages are handled
 * exactly as the default does.
 */
package com.torbelio.android.plan.push;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class QyerUmengMessageHandler extends UmengMessageHandler {

	@Override
	public Notification getNotification(Context context, UMessage uMessage) {
		Log.w("Plan_UmengPush_Tag", "getNotification = " + uMessage.custom);
		return super.getNotification(context, uMessage);
	}

	@Override
	public void dealWithNotificationMessage(Context context, UMessage uMessage) {
		Log.w("Plan_UmengPush_Tag", "dealWithNotificationMessage = " + uMessage.custom);
		super.dealWithNotificationMessage(context, uMessage);
	}

	@Override
	public void dealWithCustomMessage(Context context, UMessage uMessage) {
		// Custom messages log their title, while the other two hooks log the custom payload.
		Log.w("Plan_UmengPush_Tag", "dealWithCustomMessage = " + uMessage.title);
		super.dealWithCustomMessage(context, uMessage);
	}

}
