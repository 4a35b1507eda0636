package com.torbelio.android.plan.activity.add;

import android.app.Dialog;

import com.torbelio.android.plan.dialog.ListDialog;

/**
 * AddTrafficActivity's trip mode list: the picked mode is shown and set on the traffic (modes
 * count from 1 in the order of the tripmode array).
 */
class TripModeListener implements ListDialog.OnDialogItemClickListener {

    private final AddTrafficActivity activity;

    TripModeListener(AddTrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogItemClick(Dialog dialog, int position) {
        activity.tripModeView.setText(activity.tripModes[position]);
        activity.traffic.setTripmode(position + 1);
        dialog.dismiss();
    }
}
