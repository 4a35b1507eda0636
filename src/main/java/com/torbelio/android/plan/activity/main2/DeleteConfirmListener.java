package com.torbelio.android.plan.activity.main2;

import com.torbelio.android.plan.dialog.BaseDialog;

/** The confirmed deletion of the selected events (ids comma separated). */
class DeleteConfirmListener implements BaseDialog.OnClickListener {

    private final EditOneDayActivity activity;
    private final String ids;

    DeleteConfirmListener(EditOneDayActivity activity, String ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        dialog.dismiss();
        activity.requestDeleteEvents(ids);
    }
}
