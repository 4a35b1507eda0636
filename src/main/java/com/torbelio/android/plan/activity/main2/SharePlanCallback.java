package com.torbelio.android.plan.activity.main2;

import com.torbelio.android.plan.dialog.BaseDialog;

/** The share dialog of PlanDetailOtherActivity: closes once a channel was chosen. */
class SharePlanCallback implements BaseDialog.OnClickListener {

    SharePlanCallback(PlanDetailOtherActivity activity) {
    }

    @Override
    public void onClick(BaseDialog dialog) {
        dialog.dismiss();
    }
}
