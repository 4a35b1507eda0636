/*
 * Replacement for the maker's library com.joy.utils (not served), written from its callers:
 * running work on a background ("logic") thread or later on the main thread.
 */
package com.joy.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sLogic = Executors.newSingleThreadExecutor();

    private ThreadUtils() {
    }

    public static void post2Logic(Runnable r) {
        sLogic.execute(r);
    }

    /** Runs r on the main thread after delayMillis; token marks the message in the queue. */
    public static void postDelayed2UI(Object token, Runnable r, long delayMillis) {
        sUiHandler.postAtTime(r, token, android.os.SystemClock.uptimeMillis() + delayMillis);
    }
}
