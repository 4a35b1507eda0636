/*
 * Feeds PlanShakeListener accelerometer events built with SensorEventBuilder and counts callbacks
 * through its shake listener. The listener's package is instrumented, so its time readings come
 * from Robolectric's clock. ShadowSystemClock.advanceBy moves that clock forward between readings,
 * which decides which readings are judged.
 */
package com.torbelio.android.plan.listener;

import static org.junit.Assert.assertEquals;

import android.hardware.SensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Shake-optimise a day (EditPlanShakeOptResultActivity) fires on a fast change of acceleration only.
 * The listener's package is instrumented, so its clock is Robolectric's: the test moves it on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.torbelio.android.plan.listener")
public class PlanShakeListenerTest {

    private static SensorEvent event(float x, float y, float z) {
        return SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, y, z}).build();
    }

    @Test
    public void shakeFiresOnFastChangeButNotOnStillPhone() {
        PlanShakeListener listener = new PlanShakeListener(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda increment the count, since lambdas capture only
        // effectively final locals.
        int[] shakes = {0};
        listener.setOnShakeListener(() -> shakes[0]++);

        listener.onSensorChanged(event(0f, 0f, 9.8f));
        // Two identical readings 120 ms apart mean no change of acceleration.
        ShadowSystemClock.advanceBy(Duration.ofMillis(120));
        listener.onSensorChanged(event(0f, 0f, 9.8f));
        assertEquals("a still phone is no shake", 0, shakes[0]);

        ShadowSystemClock.advanceBy(Duration.ofMillis(120));
        // After another 120 ms, x jumps by 40 and y by 30 since the last reading, a fast change
        // that fires once.
        listener.onSensorChanged(event(40f, 30f, 9.8f));
        assertEquals(1, shakes[0]);

        // The clock is not moved, so this equally large change arrives at the same instant as the
        // previous reading.
        listener.onSensorChanged(event(0f, 0f, 9.8f));
        assertEquals("readings inside the update interval are ignored", 1, shakes[0]);
    }
}
