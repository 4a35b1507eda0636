/*
 * Sets up Umeng push from the Application. It initialises with the build channel, installs the
 * logging message handler, and registers a click handler for custom actions. That handler reads
 * the payload's url and opens MainActivity at it. Parse or launch failures are printed and
 * reported through UmengAgent along with the raw payload.
 */
package com.torbelio.android.plan.push;

import android.app.Application;
import android.content.Context;

import com.rentalor.activity.UmengAgent;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.util.DeviceCons;
import com.torbelio.lib.push.umeng.UmengPush;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengPushManager {
	public static void initPush(Application application) {
		//初始化 umengpush过程
		UmengPush.init(application, DeviceCons.CHANNEL);
		UmengPush.setMessageHandler(application, new QyerUmengMessageHandler());
		UmengPush.setNotificationClickHandler(application, new UmengNotificationClickHandler() {
			@Override
			public void dealWithCustomAction(Context context, UMessage uMessage) {
				// The base handling runs first, then the payload's url is opened.
				super.dealWithCustomAction(context, uMessage);
				try {
					UPushEntity uPushEntity = new UPushEntity(new JSONObject(uMessage.custom));
					context.startActivity(MainActivity.getIntentForPush(context, uPushEntity.getUrl()));
				} catch (Exception e) {
					e.printStackTrace();
					UmengAgent.onUmengError(context, "push:" + uMessage.custom + "  errorMessage:" + e.getMessage());
				}
			}
		});
		// Sets Umeng's limit on how many notifications are displayed at once to 5.
		UmengPush.setDisplayNotificationNumber(application, 5);
	}
}
