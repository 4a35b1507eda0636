package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.AdapterView;

import com.torbelio.android.plan.bean.PoiDetail;

/**
 * A tap on a place the search of TrafficEditAddPoiActivity found: it goes back to the caller.
 */
class PoiItemClickListener implements AdapterView.OnItemClickListener {

    private final TrafficEditAddPoiActivity mActivity;

    PoiItemClickListener(TrafficEditAddPoiActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof PoiDetail) {
            TrafficEditAddPoiActivity.returnPoi(mActivity, (PoiDetail) item);
        }
    }
}
