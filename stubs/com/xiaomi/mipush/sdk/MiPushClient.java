/*
 * Stand-in for the Xiaomi push client (com.xiaomi.mipush.sdk.MiPushClient); the MiPush SDK is not
 * served. main2's settings screen calls unregisterPush when the user turns push off. Nothing is
 * ever registered here, so there is nothing to undo.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private MiPushClient() {
    }

    public static void unregisterPush(Context context) {
    }
}
