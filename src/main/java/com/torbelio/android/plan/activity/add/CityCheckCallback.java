package com.torbelio.android.plan.activity.add;

import android.view.KeyEvent;

/**
 * EditPlanFragmentActivity's answer to its city tab's save on close: saved, the screen marks the
 * plan for reloading and closes; refused for want of rights (100), it says so; else it offers to
 * give up or retry.
 */
class CityCheckCallback implements CityEditFragment.CheckCallback {

    private final EditPlanFragmentActivity activity;

    CityCheckCallback(EditPlanFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(boolean saved, int errorCode) {
        if (saved) {
            activity.hasEdited = true;
            activity.needRefresh = true;
            EditPlanFragmentActivity.markCleared(activity);
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else if (errorCode == 100) {
            EditPlanFragmentActivity.showNoPermissionDialog(activity);
        } else {
            EditPlanFragmentActivity.showNetworkErrorDialog(activity);
        }
    }
}
