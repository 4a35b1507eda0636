package com.torbelio.android.plan.activity.main2;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.torbelio.android.plan.bean.EventInfo;

/** A tapped event is selected, or no longer selected; the no-events row carries none. */
class SelectChangeListener implements OnItemViewClickTListener<EventInfo> {

    private final EditOneDayActivity activity;

    SelectChangeListener(EditOneDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemViewClick(int position, View view, EventInfo eventInfo) {
        if (eventInfo != null) {
            activity.toggleEventSelected(position);
        }
    }
}
