package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.PopupWindow;

/** The filter popup of AddPoiFragmentActivity closed: the shade goes, the arrows point down. */
class DismissListener implements PopupWindow.OnDismissListener {

    private final AddPoiFragmentActivity activity;

    DismissListener(AddPoiFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.shadowView.setVisibility(View.GONE);
        activity.titleBarView.setTitleOneArrowDown();
        activity.titleBarView.setTitleTwoArrowDown();
        activity.titleBarView.setTitleThreeArrowDown();
    }
}
