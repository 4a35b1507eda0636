package com.torbelio.android.plan.activity.add;

import android.view.View;

/**
 * The clear button of TrafficEditAddPlaceActivity's search bar: empties the search.
 */
class PlaceClearClickListener implements View.OnClickListener {

    private final TrafficEditAddPlaceActivity mActivity;

    PlaceClearClickListener(TrafficEditAddPlaceActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.searchEditText.setText("");
    }
}
