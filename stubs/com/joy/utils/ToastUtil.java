/*
 * Replacement for the maker's library com.joy.utils (not served), written from its callers:
 * short toasts, from any thread (posted to the main thread).
 */
package com.joy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.joy.ui.BaseApplication;

public final class ToastUtil {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        showToast(BaseApplication.getContext(), text);
    }

    public static void showToast(CharSequence text) {
        showToast(BaseApplication.getContext(), text);
    }

    public static void showToast(int resId) {
        Context context = BaseApplication.getContext();
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, final CharSequence text) {
        if (context == null || text == null) {
            return;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
