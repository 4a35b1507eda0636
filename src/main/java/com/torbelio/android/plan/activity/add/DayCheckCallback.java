package com.torbelio.android.plan.activity.add;

/**
 * EditPlanFragmentActivity's answer to its day tab's save on close; the same as the city tab's.
 */
class DayCheckCallback extends CityCheckCallback {

    DayCheckCallback(EditPlanFragmentActivity activity) {
        super(activity);
    }
}
