package com.torbelio.android.plan.activity.add;

import android.view.KeyEvent;
import android.view.View;

/** The toolbar's back arrow of EditPlanFragmentActivity: does what the back key does. */
class NavigationClickListener implements View.OnClickListener {

    private final EditPlanFragmentActivity activity;

    NavigationClickListener(EditPlanFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
