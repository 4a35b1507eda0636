package com.torbelio.android.plan.activity.add;

import android.view.View;

import com.torbelio.android.plan.view.FilterPopupWindow;
import com.torbelio.android.plan.view.TitleClickListener;

/**
 * The three titles of AddHotelFragmentActivity: the cities and the orders drop down from the city
 * popup, the filter title opens the filter panel; the list is shaded while one is open.
 */
class TitleBarListener implements TitleClickListener {

    private final AddHotelFragmentActivity activity;

    TitleBarListener(AddHotelFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleOneClick() {
        activity.threeTitleView.setTitleOneArrowUp();
        activity.shadowView.setVisibility(View.VISIBLE);
        activity.cityPopup.showColumn(FilterPopupWindow.COLUMN_CITY, activity.threeTitleView);
    }

    @Override
    public void onTitleTwoClick() {
        activity.threeTitleView.setTitleTwoArrowUp();
        activity.shadowView.setVisibility(View.VISIBLE);
        activity.cityPopup.showColumn(1, activity.threeTitleView);
    }

    @Override
    public void onTitleThreeClick() {
        activity.threeTitleView.setTitleThreeArrowUp();
        activity.shadowView.setVisibility(View.VISIBLE);
        activity.filterPopup.showAsDropDown(activity.threeTitleView);
    }
}
