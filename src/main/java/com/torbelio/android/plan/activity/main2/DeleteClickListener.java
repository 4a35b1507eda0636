package com.torbelio.android.plan.activity.main2;

import android.view.View;

/** EditOneDayActivity's delete button: asks before deleting the selected events. */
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
