package com.torbelio.android.plan.activity.add;

import com.torbelio.android.plan.dialog.BaseDialog;

/** "重试" of EditPlanFragmentActivity's network error dialog: sends the pending change again. */
class RetryEditListener implements BaseDialog.OnClickListener {

    private final EditPlanFragmentActivity activity;

    RetryEditListener(EditPlanFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        dialog.dismiss();
        activity.checkPendingChange();
    }
}
