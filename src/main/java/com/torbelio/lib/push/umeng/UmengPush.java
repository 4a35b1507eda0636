package com.torbelio.lib.push.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

/**
 * The app's entry to Umeng push: sets the SDK up, registers the device and passes the handlers
 * and settings on to PushAgent.
 */
public class UmengPush {

    /** Alias type under which a signed-in user's id is bound to the device. */
    public static final String ALIAS_TYPE_USER = "user_id";

    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    public static void init(Context context, String channel) {
        UMConfigure.init(context, APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    public static void setMessageHandler(Context context, UmengMessageHandler handler) {
        PushAgent.getInstance(context).setMessageHandler(handler);
    }

    public static void setNotificationClickHandler(Context context, UmengNotificationClickHandler handler) {
        PushAgent.getInstance(context).setNotificationClickHandler(handler);
    }

    public static void setDisplayNotificationNumber(Context context, int number) {
        PushAgent.getInstance(context).setDisplayNotificationNumber(number);
    }

    /** Unbinds the user's id from this device (on log out). */
    public static void deleteAlias(Context context, String userId) {
        PushAgent.getInstance(context).deleteAlias(userId, ALIAS_TYPE_USER, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }
}
