package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.view.View;

/**
 * The close button of the older add screens' toolbar: closes the screen.
 */
class CloseNavListener implements View.OnClickListener {

    private final Activity activity;

    CloseNavListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
