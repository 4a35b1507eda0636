package com.torbelio.android.plan.activity.main2;

import android.view.View;

/** Leaves the edit-one-day screen. */
class BackClickListener implements View.OnClickListener {

    private final EditOneDayActivity activity;

    BackClickListener(EditOneDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
