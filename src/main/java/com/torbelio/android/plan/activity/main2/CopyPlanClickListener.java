/*
 * Passes a tap on the copy button straight to the activity's copyPlan; the listener keeps no state
 * besides the activity.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

/** The "copy plan" button of PlanDetailOtherActivity. */
class CopyPlanClickListener implements View.OnClickListener {

    private final PlanDetailOtherActivity activity;

    CopyPlanClickListener(PlanDetailOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.copyPlan();
    }
}
