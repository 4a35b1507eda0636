package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.AdapterView;


/** A day tapped in AddNearbyPoiActivity's list: the place is added to it (asked first if it is closed then). */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private final AddNearbyPoiActivity activity;

    ItemClickListener(AddNearbyPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.checkOpenAndAdd(activity.previewAdapter.getItem(position));
    }
}
