/*
 * Stand-in for the Umeng push notification tap handler
 * (com.umeng.message.UmengNotificationClickHandler): the default custom action does nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
