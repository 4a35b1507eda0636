package com.torbelio.android.plan.activity.add;

import com.torbelio.android.plan.dialog.BaseDialog;

/**
 * AddTrafficActivity's cost dialog: the typed cost (in the dialog's tag) is shown and set on the
 * traffic.
 */
class CostInputListener implements BaseDialog.OnClickListener {

    private final AddTrafficActivity activity;

    CostInputListener(AddTrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        String cost = dialog.getTag().toString().trim();
        activity.costView.setText(cost);
        activity.traffic.setSpend(cost);
        dialog.dismiss();
    }
}
