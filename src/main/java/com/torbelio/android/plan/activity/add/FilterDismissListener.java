package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The filter panel of AddHotelFragmentActivity closed: the shade goes, and the panel shows the
 * applied filter again (edits not submitted are dropped).
 */
class FilterDismissListener implements PopupWindow.OnDismissListener {

    private final AddHotelFragmentActivity activity;

    FilterDismissListener(AddHotelFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.shadowView.setVisibility(View.GONE);
        activity.threeTitleView.setTitleThreeArrowDown();
        AddHotelFragmentActivity.syncFilterViews(activity);
    }
}
