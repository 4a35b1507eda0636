package com.torbelio.android.plan.activity.add;

import android.view.View;

import com.torbelio.android.plan.R;

/**
 * The title bar of AddHotelDetailActivity (its back button closes the screen through
 * addTitleLeftBackView): a tap on the title, the hotel's name, adds the hotel shown to the day as
 * the add button does.
 */
class TitleClickListener implements View.OnClickListener {

    private final AddHotelDetailActivity activity;

    TitleClickListener(AddHotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(activity.findViewById(R.id.btAddBottom));
    }
}
