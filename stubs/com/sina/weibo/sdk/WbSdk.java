/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.WbSdk), which is not served: keeps the app's
 * install call working on a device without the Weibo client. Nothing is sent anywhere.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo sAuthInfo;

    /** Remembers the app's auth info, as the SDK does before any share or sign-in. */
    public static void install(Context context, AuthInfo authInfo) {
        sAuthInfo = authInfo;
    }
}
