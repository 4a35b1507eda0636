package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.view.View;

/** The back button of the older add screens' title bar. */
class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    /** As AddNearbyPoiActivity's binder wires its back button. */
    BackClickListener(AddNearbyPoiActivity$$ViewBinder<?> binder, AddNearbyPoiActivity activity) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
