package com.torbelio.android.plan.activity.map;

import android.view.View;

/**
 * What the old map screen (QyerMapActivity) shows and how it reacts: the screen hands its life
 * cycle and its clicks to the presenter. stop() pauses the presenter that runs at the moment.
 */
public abstract class MapPresenter {

    private static MapPresenter sRunning;

    protected final QyerMapActivity activity;
    /** The map's drawing mode as the screen asked for it (-1: the presenter's own). */
    protected final int mapMode;

    protected MapPresenter(QyerMapActivity activity, int mapMode) {
        this.activity = activity;
        this.mapMode = mapMode;
        sRunning = this;
    }

    public void resume() {
        sRunning = this;
    }

    public void pause() {
    }

    /** The map could not be shown; the screen shows its failed message. */
    public void onLoadFailed() {
    }

    public abstract void handleClick(View v);

    public static void stop() {
        if (sRunning != null) {
            sRunning.pause();
            sRunning = null;
        }
    }
}
