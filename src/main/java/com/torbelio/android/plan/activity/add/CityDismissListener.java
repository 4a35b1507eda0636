package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.PopupWindow;

/** The city popup of AddHotelFragmentActivity closed: the shade goes, the arrows point down. */
class CityDismissListener implements PopupWindow.OnDismissListener {

    private final AddHotelFragmentActivity activity;

    CityDismissListener(AddHotelFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.shadowView.setVisibility(View.GONE);
        activity.threeTitleView.setTitleOneArrowDown();
        activity.threeTitleView.setTitleTwoArrowDown();
    }
}
