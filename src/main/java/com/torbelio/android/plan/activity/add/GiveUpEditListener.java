package com.torbelio.android.plan.activity.add;

import com.torbelio.android.plan.dialog.BaseDialog;

/** "放弃编辑" of EditPlanFragmentActivity's network error dialog: closes the screen unsaved. */
class GiveUpEditListener implements BaseDialog.OnClickListener {

    private final EditPlanFragmentActivity activity;

    GiveUpEditListener(EditPlanFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
