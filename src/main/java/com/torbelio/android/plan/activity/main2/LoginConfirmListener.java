package com.torbelio.android.plan.activity.main2;

import com.torbelio.android.plan.activity.user.LoginActivityNew;
import com.torbelio.android.plan.dialog.BaseDialog;

/** The confirm button of PlanDetailOtherActivity's "log in to copy" question: opens the login. */
class LoginConfirmListener implements BaseDialog.OnClickListener {

    private final PlanDetailOtherActivity activity;

    LoginConfirmListener(PlanDetailOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        dialog.dismiss();
        LoginActivityNew.startActivityForResultByLogin(activity);
    }
}
