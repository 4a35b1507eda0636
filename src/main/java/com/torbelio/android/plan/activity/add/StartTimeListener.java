package com.torbelio.android.plan.activity.add;

import com.rentalor.util.NumberUtil;
import com.torbelio.android.plan.dialog.BaseDialog;

/**
 * AddTrafficActivity's departure time picker: the picked "HH:mm" (in the dialog's tag) is set on
 * the traffic and shown.
 */
class StartTimeListener implements BaseDialog.OnClickListener {

    private final AddTrafficActivity activity;

    StartTimeListener(AddTrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        String[] time = dialog.getTag().toString().split(":");
        activity.traffic.setStarthours(NumberUtil.parseInt(time[0], -1));
        activity.traffic.setStartminutes(NumberUtil.parseInt(time[1], -1));
        activity.startTimeView.setText(activity.traffic.getStartTimeStr());
        dialog.dismiss();
    }
}
