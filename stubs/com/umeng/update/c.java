/*
 * Stand-in for the retired Umeng update SDK (UmengUpdateAgent) under the obfuscated name the
 * decompiled screens call (com.umeng.update.c). a()/b() reset its settings, a(Context)/b(Context)
 * start a check and a(listener) sets the listener. The update service is gone, so a check
 * answers UpdateStatus.Timeout (no answer) to the listener on the main thread.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {

    private static UmengUpdateListener sListener;

    private c() {
    }

    public static void a() {
        sListener = null;
    }

    public static void b() {
        sListener = null;
    }

    public static void a(UmengUpdateListener listener) {
        sListener = listener;
    }

    public static void a(Context context) {
        check();
    }

    public static void b(Context context) {
        check();
    }

    // Posted, so a listener set right after the call still gets the answer.
    private static void check() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = sListener;
                if (listener != null) {
                    listener.onUpdateReturned(UpdateStatus.Timeout, null);
                }
            }
        });
    }
}
