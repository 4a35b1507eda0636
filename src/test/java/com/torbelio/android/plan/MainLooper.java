package com.torbelio.android.plan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds: the app's requests go over real HTTP. */
public final class MainLooper {

    private MainLooper() {
    }

    /** Runs what the main looper has due now: what a tap or a key posted. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
