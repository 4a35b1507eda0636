package com.torbelio.android.plan.activity.add;

import android.view.View;

import com.torbelio.android.plan.bean.PoiDetail;

/**
 * The footer of TrafficEditAddPoiActivity: a place the search lacks is made of the typed words
 * (id 0, a place of the user's own) and goes back to the caller.
 */
class PoiFooterClickListener implements View.OnClickListener {

    private final TrafficEditAddPoiActivity mActivity;

    PoiFooterClickListener(TrafficEditAddPoiActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        PoiDetail poi = new PoiDetail();
        poi.setId("0");
        poi.setCn_name(mActivity.keyword);
        TrafficEditAddPoiActivity.returnPoi(mActivity, poi);
    }
}
