/*
 * Clears the search field by setting empty text; any text watcher on the field sees this change as
 * a deletion.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

/** Empties the plan library search field. */
class SearchClearClickListener implements View.OnClickListener {

    private final SearchPlanActivity activity;

    SearchClearClickListener(SearchPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
    }
}
