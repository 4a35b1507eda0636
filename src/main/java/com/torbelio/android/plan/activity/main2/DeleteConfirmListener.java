/*
 * Confirm button of the delete question: it closes the dialog, then sends the delete for the ids
 * it was built with.
 */
package com.torbelio.android.plan.activity.main2;

import com.torbelio.android.plan.dialog.BaseDialog;

/** The confirm button of EditOneDayActivity's delete question: deletes the events ids. */
class DeleteConfirmListener implements BaseDialog.OnClickListener {

    private final EditOneDayActivity activity;
    /**
     * Ids of the events chosen when the question was built; the request sends these.
     */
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
