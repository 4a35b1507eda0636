package com.torbelio.android.plan.activity.add;

import android.view.View;

/**
 * The back button of TrafficEditAddPoiActivity: leaves without a place.
 */
class PoiBackClickListener implements View.OnClickListener {

    private final TrafficEditAddPoiActivity mActivity;

    PoiBackClickListener(TrafficEditAddPoiActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.finish();
    }
}
