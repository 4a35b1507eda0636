package com.torbelio.android.plan.activity.add;

import com.torbelio.android.plan.dialog.BaseDialog;

/** The "no rights to edit" notice of EditPlanFragmentActivity: its button closes the screen unsaved. */
class NoPermissionDialogListener implements BaseDialog.OnClickListener {

    private final EditPlanFragmentActivity activity;

    NoPermissionDialogListener(EditPlanFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
