/*
 * Tapping the tab shows the activity's city fragment and then asks for the options menu to be
 * rebuilt.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;

/** The city tab of EditPlanFragmentActivity. */
class CityIndicatorClickListener implements View.OnClickListener {

    private final EditPlanFragmentActivity activity;

    CityIndicatorClickListener(EditPlanFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCityFragment();
        // Done after the switch, so the rebuilt menu follows the tab now shown.
        activity.invalidateOptionsMenu();
    }
}
