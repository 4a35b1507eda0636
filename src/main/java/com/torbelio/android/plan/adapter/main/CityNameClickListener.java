package com.torbelio.android.plan.adapter.main;

import android.view.View;

/**
 * A tap on an area's name in the hotel filter: reported to the adapter's item click listener with
 * the row's position and view.
 */
class CityNameClickListener implements View.OnClickListener {

    private final AddHotelFilterAreaAdapter$CityHolder mHolder;
    private final View mConvertView;

    CityNameClickListener(AddHotelFilterAreaAdapter$CityHolder holder, View convertView) {
        mHolder = holder;
        mConvertView = convertView;
    }

    @Override
    public void onClick(View v) {
        mHolder.adapter.callbackOnItemViewClickListener(mHolder.getPosition(), mConvertView);
    }
}
