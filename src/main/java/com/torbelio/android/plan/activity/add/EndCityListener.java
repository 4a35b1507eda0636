package com.torbelio.android.plan.activity.add;

import android.app.Dialog;

import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.dialog.ListDialog;

/**
 * AddTrafficActivity's arrival city list: the picked city of the day is shown and set on the
 * traffic.
 */
class EndCityListener implements ListDialog.OnDialogItemClickListener {

    private final AddTrafficActivity activity;

    EndCityListener(AddTrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogItemClick(Dialog dialog, int position) {
        City city = activity.oneDay.getNoRepeatCityList().get(position);
        activity.endCityView.setText(activity.cities[position]);
        activity.traffic.setToplace(activity.cities[position]);
        activity.traffic.setToplace_id(city.getId());
        dialog.dismiss();
    }
}
