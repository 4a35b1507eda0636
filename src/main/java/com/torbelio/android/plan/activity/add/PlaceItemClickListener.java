package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.AdapterView;

import com.torbelio.android.plan.bean.City;

/**
 * A tap on a city the search of TrafficEditAddPlaceActivity found: it goes back to the caller.
 */
class PlaceItemClickListener implements AdapterView.OnItemClickListener {

    private final TrafficEditAddPlaceActivity mActivity;

    PlaceItemClickListener(TrafficEditAddPlaceActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof City) {
            TrafficEditAddPlaceActivity.returnCity(mActivity, (City) item);
        }
    }
}
