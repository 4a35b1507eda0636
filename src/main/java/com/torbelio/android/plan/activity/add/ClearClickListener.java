package com.torbelio.android.plan.activity.add;

import android.view.View;

/** The clear button of AddSearchFragmentActivity's search field: empties it. */
class ClearClickListener implements View.OnClickListener {

    private final AddSearchFragmentActivity activity;

    ClearClickListener(AddSearchFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
    }
}
