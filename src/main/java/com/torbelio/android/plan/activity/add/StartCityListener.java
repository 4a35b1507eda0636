package com.torbelio.android.plan.activity.add;

import android.app.Dialog;

import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.dialog.ListDialog;

/**
 * AddTrafficActivity's departure city list: the picked city of the day is shown and set on the
 * traffic.
 */
class StartCityListener implements ListDialog.OnDialogItemClickListener {

    private final AddTrafficActivity activity;

    StartCityListener(AddTrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogItemClick(Dialog dialog, int position) {
        City city = activity.oneDay.getNoRepeatCityList().get(position);
        activity.startCityView.setText(activity.cities[position]);
        activity.traffic.setFromplace(activity.cities[position]);
        activity.traffic.setFromplace_id(city.getId());
        dialog.dismiss();
    }
}
