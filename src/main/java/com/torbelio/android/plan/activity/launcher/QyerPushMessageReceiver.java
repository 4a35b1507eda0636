/*
 * Handles Mi Push callbacks. Arrivals and command results are only logged in debug builds. A
 * clicked notification has its content, id, title and description parsed into a PushNewExtend,
 * which picks the intent built by MainActivity, and that activity is then started.
 */
package com.torbelio.android.plan.activity.launcher;

import android.content.Context;
import android.content.Intent;

import com.rentalor.util.LogUtil;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.bean.PushNewExtend;
import com.torbelio.android.plan.jsonutil.PushJsonUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class QyerPushMessageReceiver  extends PushMessageReceiver{
	
	
    @Override
    public void onNotificationMessageArrived(Context context,
			MiPushMessage message) {
		super.onNotificationMessageArrived(context, message);
		// Checking first avoids building the log string when debug logging is off.
		if(LogUtil.isDebugEnabled()) {
			LogUtil.debug("Plan-Mipush:   onNotificationMessageArrived()  :     "+message.toString());
		}
	}

    /**
     * 用户点击通知后，按推送内容打开应用内页面或链接。
     */
	@Override
	public void onNotificationMessageClicked(Context context,
			MiPushMessage message) {
		super.onNotificationMessageClicked(context, message);
		if(LogUtil.isDebugEnabled()) {
			LogUtil.debug("Plan-Mipush:   onNotificationMessageClicked()  :     "+message.toString());
		}
		
		PushNewExtend pushExtend = PushJsonUtil.prasePushExtend(message.getContent(), message.getMessageId(),
				message.getTitle(), message.getDescription());
		
        // App-type messages of a known type open a page chosen by push type and type id. All other
        // messages open the message's URI string. The message id is passed along in both cases.
        if (pushExtend.isOpenTypeByApp() && pushExtend.getPushType() != null) {
            Intent launcherIntent = MainActivity.buildPushIntent(context, pushExtend.getPushType(), pushExtend.getMessageId(), pushExtend.getTypeId()); 
            // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TOP
            // reuses an existing MainActivity by closing the activities above it.
            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(launcherIntent);
        } else {
            Intent launcherIntent = MainActivity.buildUriIntent(context, pushExtend.getUriStr(), pushExtend.getMessageId()); 
            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(launcherIntent);
        }	
	}
	

	
	@Override
	public void onReceiveRegisterResult(Context context,
			MiPushCommandMessage message) {
		// Only passes the result to the SDK base class.
		super.onReceiveRegisterResult(context, message);
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		// The command result is logged and otherwise ignored, and the base method is not called.
		if(LogUtil.isDebugEnabled()) {
			LogUtil.debug("Plan-Mipush:   onCommandResult()  :     "+message.toString());
		}
	}
	
	
}
