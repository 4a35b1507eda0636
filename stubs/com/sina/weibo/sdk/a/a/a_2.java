/*
 * Stand-in for the older Weibo SDK's SSO handler (SsoHandler) under the obfuscated name the
 * decompiled SinaWeiboSsoActivity calls (com.sina.weibo.sdk.a.a.a_2). There is no Weibo client
 * on this machine, so authorize (a(c)) reports a cancel to the listener on the main thread; it
 * never signs anyone in. a(int, int, Intent) is the activity-result hook, with nothing pending.
 */
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.c;

public class a_2 {

    public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
    }

    public void a(final c listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }
}
