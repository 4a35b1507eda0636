/*
 * Stand-in for the Xiaomi push client (com.xiaomi.mipush.sdk.MiPushClient); the MiPush SDK is not
 * served. The decompiled settings screen calls unregisterPush under its obfuscated name d(Context).
 * Nothing is ever registered here, so there is nothing to undo.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private MiPushClient() {
    }

    public static void d(Context context) {
    }
}
