/*
 * A tap in the currency list shows the currency at that position of PlanUtils.CURRENCIES, stores
 * it on the traffic and closes the dialog.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Dialog;

import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.util.PlanUtils;

/**
 * AddTrafficActivity's currency list: the picked currency is shown and set on the traffic.
 */
class CurrencyListener implements ListDialog.OnDialogItemClickListener {

    private final AddTrafficActivity activity;

    CurrencyListener(AddTrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogItemClick(Dialog dialog, int position) {
        // The position indexes CURRENCIES directly, so the dialog's items must follow that array's
        // order.
        activity.currencyView.setText(PlanUtils.CURRENCIES[position]);
        activity.traffic.setCurrency(PlanUtils.CURRENCIES[position]);
        dialog.dismiss();
    }
}
