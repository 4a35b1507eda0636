/*
 * Handles the search screen's back button. The soft keyboard is hidden first, then the activity
 * finishes.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

/** Leaves the plan library search, hiding the keyboard. */
class SearchBackClickListener implements View.OnClickListener {

    private final SearchPlanActivity activity;

    SearchBackClickListener(SearchPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}
