package com.torbelio.android.plan.activity.main2;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.torbelio.android.plan.bean.EventInfo;

/** A tap on an event row of EditOneDayActivity selects it or clears it; the empty row has none. */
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
