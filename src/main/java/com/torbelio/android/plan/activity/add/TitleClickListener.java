package com.torbelio.android.plan.activity.add;

import android.view.View;

import com.torbelio.android.plan.R;

/**
 * The title bars of two add screens, which both name this listener:
 * AddHotelDetailActivity (its back button closes the screen through addTitleLeftBackView): a tap
 * on the title, the hotel's name, adds the hotel shown to the day as the add button does.
 * AddPoiFragmentActivity: each of its three titles drops its column (cities, categories, orders)
 * down from the filter popup; the list is shaded while it is open.
 */
class TitleClickListener implements View.OnClickListener, com.torbelio.android.plan.view.TitleClickListener {

    private final AddHotelDetailActivity hotelActivity;
    private final AddPoiFragmentActivity activity;

    TitleClickListener(AddHotelDetailActivity activity) {
        this.hotelActivity = activity;
        this.activity = null;
    }

    TitleClickListener(AddPoiFragmentActivity activity) {
        this.hotelActivity = null;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        hotelActivity.onClick(hotelActivity.findViewById(R.id.btAddBottom));
    }

    @Override
    public void onTitleOneClick() {
        activity.titleBarView.setTitleOneArrowUp();
        show(0);
    }

    @Override
    public void onTitleTwoClick() {
        activity.titleBarView.setTitleTwoArrowUp();
        show(1);
    }

    @Override
    public void onTitleThreeClick() {
        activity.titleBarView.setTitleThreeArrowUp();
        show(2);
    }

    private void show(int column) {
        activity.shadowView.setVisibility(View.VISIBLE);
        activity.filterPopup.showColumn(column, activity.titleBarView);
    }
}
