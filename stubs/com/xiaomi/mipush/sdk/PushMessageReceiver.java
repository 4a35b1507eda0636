/*
 * Stand-in for the Xiaomi push receiver base (com.xiaomi.mipush.sdk.PushMessageReceiver); the
 * MiPush SDK is not served and no MiPush service runs here, so nothing is delivered by broadcast.
 * The callbacks are the SDK's, with empty defaults.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
