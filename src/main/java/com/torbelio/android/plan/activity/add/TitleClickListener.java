package com.torbelio.android.plan.activity.add;

import android.view.View;

/**
 * The three titles of AddPoiFragmentActivity: each drops its column (cities, categories, orders)
 * down from the filter popup; the list is shaded while it is open.
 */
class TitleClickListener implements com.torbelio.android.plan.view.TitleClickListener {

    private final AddPoiFragmentActivity activity;

    TitleClickListener(AddPoiFragmentActivity activity) {
        this.activity = activity;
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
