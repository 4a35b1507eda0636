package com.torbelio.android.plan.activity.add;

import android.view.View;

/**
 * The back button of TrafficEditAddPlaceActivity: leaves without a city.
 */
class PlaceBackClickListener implements View.OnClickListener {

    private final TrafficEditAddPlaceActivity mActivity;

    PlaceBackClickListener(TrafficEditAddPlaceActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.finish();
    }
}
