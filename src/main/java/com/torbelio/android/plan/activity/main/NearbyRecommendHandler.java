package com.torbelio.android.plan.activity.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Message 1 comes once the loading picture has played: the screen then looks for the user's position. */
class NearbyRecommendHandler extends Handler {

    private final NearbyRecommedActivity activity;

    NearbyRecommendHandler(NearbyRecommedActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && !activity.isFinishing()) {
            activity.startLocate();
        }
    }
}
