package com.torbelio.android.plan.activity.add;

import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.dialog.BaseDialog;

/** "确定" of AddNearbyPoiActivity's closed-that-day question: the place is added all the same. */
class ConfirmAddListener implements BaseDialog.OnClickListener {

    private final AddNearbyPoiActivity activity;
    private final OneDay day;

    ConfirmAddListener(AddNearbyPoiActivity activity, OneDay day) {
        this.activity = activity;
        this.day = day;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        dialog.dismiss();
        activity.addPoiToDay(day);
    }
}
