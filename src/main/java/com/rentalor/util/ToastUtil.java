/*
 * Shows short toasts through the application context, so callers need no activity. A call off the
 * main thread is posted to a Handler on the main looper instead of being shown in place; null or
 * empty text is dropped silently.
 */
package com.rentalor.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.rentalor.context.ExApplication;

/**
 * Short toasts with the app context, from any thread.
 */
public class ToastUtil {

    public static void showToast(final CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        // Only the main thread's looper equals getMainLooper(); a worker thread without a looper
        // gets null from myLooper() and takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ExApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ExApplication.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(int resId) {
        showToast(ExApplication.getContext().getString(resId));
    }

    public static void show(CharSequence text) {
        showToast(text);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showTextToast(CharSequence text) {
        showToast(text);
    }
}
