/*
 * A tap switches EditPlanFragmentActivity to its day fragment and then has the options menu
 * rebuilt.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;

/** The day tab of EditPlanFragmentActivity. */
class PlanIndicatorClickListener implements View.OnClickListener {

    private final EditPlanFragmentActivity activity;

    PlanIndicatorClickListener(EditPlanFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDayFragment();
        // Done after the switch so the menu matches the day tab.
        activity.invalidateOptionsMenu();
    }
}
