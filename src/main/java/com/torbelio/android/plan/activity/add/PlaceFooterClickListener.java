package com.torbelio.android.plan.activity.add;

import android.view.View;

import com.torbelio.android.plan.bean.City;

/**
 * The footer of TrafficEditAddPlaceActivity: a city the search lacks is made of the typed words
 * (id 0, a city of the user's own) and goes back to the caller.
 */
class PlaceFooterClickListener implements View.OnClickListener {

    private final TrafficEditAddPlaceActivity mActivity;

    PlaceFooterClickListener(TrafficEditAddPlaceActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        City city = new City();
        city.setId("0");
        city.setCn_name(mActivity.keyword);
        TrafficEditAddPlaceActivity.returnCity(mActivity, city);
    }
}
