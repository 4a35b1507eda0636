package com.torbelio.android.plan.activity.add;

import android.view.View;

/**
 * The clear button of TrafficEditAddPoiActivity's search bar: empties the search.
 */
class PoiClearClickListener implements View.OnClickListener {

    private final TrafficEditAddPoiActivity mActivity;

    PoiClearClickListener(TrafficEditAddPoiActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.searchEditText.setText("");
    }
}
