package com.torbelio.android.plan.activity.add;

import com.rentalor.util.NumberUtil;
import com.torbelio.android.plan.dialog.BaseDialog;

/**
 * AddTrafficActivity's arrival time picker: the picked "HH:mm:days" (in the dialog's tag) is set
 * on the traffic and shown as "HH:mm +N" when it arrives N days later, the form the screen reads
 * back.
 */
class EndTimeListener implements BaseDialog.OnClickListener {

    private final AddTrafficActivity activity;

    EndTimeListener(AddTrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        String[] time = dialog.getTag().toString().split(":");
        activity.traffic.setEndhours(NumberUtil.parseInt(time[0], -1));
        activity.traffic.setEndminutes(NumberUtil.parseInt(time[1], -1));
        activity.traffic.setDays(time.length > 2 ? NumberUtil.parseInt(time[2], 0) : 0);
        activity.endTimeView.setText(activity.traffic.getEndTimeStr());
        dialog.dismiss();
    }
}
