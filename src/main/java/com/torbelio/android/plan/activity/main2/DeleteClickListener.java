package com.torbelio.android.plan.activity.main2;

import android.view.View;

/** The delete button: the selected events, after a confirmation. */
class DeleteClickListener implements View.OnClickListener {

    private final EditOneDayActivity activity;

    DeleteClickListener(EditOneDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteSelectedEvents();
    }
}
