package com.torbelio.android.plan.util;

import android.os.CountDownTimer;

/**
 * The 60-second countdown of the "send the code again" buttons, ticking once a second. start()
 * restarts it from the full time.
 */
public abstract class CountDownHelper {

    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long INTERVAL_MILLIS = 1000;

    private CountDownTimer mTimer;

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        cancel();
        mTimer = new CountDownTimer(TOTAL_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownHelper.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mTimer = null;
                CountDownHelper.this.onFinish();
            }
        };
        mTimer.start();
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
