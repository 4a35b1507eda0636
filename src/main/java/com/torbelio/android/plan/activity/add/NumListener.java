package com.torbelio.android.plan.activity.add;

import com.rentalor.util.NumberUtil;
import com.torbelio.android.plan.dialog.BaseDialog;

/**
 * AddTrafficActivity's count picker: the picked count (in the dialog's tag) is shown and set on
 * the traffic.
 */
class NumListener implements BaseDialog.OnClickListener {

    private final AddTrafficActivity activity;

    NumListener(AddTrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        int count = NumberUtil.parseInt(dialog.getTag().toString(), 1);
        activity.numView.setText("" + count);
        activity.traffic.setCounts(count);
        dialog.dismiss();
    }
}
