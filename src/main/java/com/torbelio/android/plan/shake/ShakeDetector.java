package com.torbelio.android.plan.shake;

import android.content.Context;

import com.torbelio.android.plan.listener.PlanShakeListener;

/**
 * The older name of PlanShakeListener with its callback in a field: a shake of the accelerometer
 * reaches listener while the detector is started.
 */
public class ShakeDetector extends PlanShakeListener {

    public OnShakeListener listener;

    public ShakeDetector(Context context) {
        super(context);
        setOnShakeListener(() -> {
            if (listener != null) {
                listener.onShake();
            }
        });
    }
}
