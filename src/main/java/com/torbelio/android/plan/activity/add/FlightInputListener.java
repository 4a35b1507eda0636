package com.torbelio.android.plan.activity.add;

import com.torbelio.android.plan.dialog.BaseDialog;

/**
 * AddTrafficActivity's flight number dialog: the typed number (in the dialog's tag) is shown and
 * set on the traffic.
 */
class FlightInputListener implements BaseDialog.OnClickListener {

    private final AddTrafficActivity activity;

    FlightInputListener(AddTrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        String number = dialog.getTag().toString().trim();
        activity.flightView.setText(number);
        activity.traffic.setTraffic_number(number);
        dialog.dismiss();
    }
}
