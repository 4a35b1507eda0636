/*
 * A dialog button handler whose tap only dismisses the dialog it belongs to, leaving the
 * activity's state untouched.
 */
package com.torbelio.android.plan.activity.add;

import com.torbelio.android.plan.dialog.BaseDialog;

/** "取消" of AddNearbyPoiActivity's closed-that-day question: nothing is added. */
class CancelDialogListener implements BaseDialog.OnClickListener {

    private final AddNearbyPoiActivity activity;

    CancelDialogListener(AddNearbyPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        dialog.dismiss();
    }
}
