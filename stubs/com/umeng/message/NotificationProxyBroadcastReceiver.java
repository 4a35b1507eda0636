/*
 * Stand-in for the Umeng push SDK's notification tap receiver
 * (com.umeng.message.NotificationProxyBroadcastReceiver, declared in the manifest as the SDK's own
 * manifest would): the tapped message goes to the click handler the app set on PushAgent.
 */
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationProxyBroadcastReceiver extends BroadcastReceiver {

    static final String EXTRA_BODY = "body";

    @Override
    public void onReceive(Context context, Intent intent) {
        UmengNotificationClickHandler handler = PushAgent.getInstance(context).getNotificationClickHandler();
        if (handler == null) {
            handler = new UmengNotificationClickHandler();
        }
        try {
            handler.handleMessage(context, new UMessage(new JSONObject(intent.getStringExtra(EXTRA_BODY))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
