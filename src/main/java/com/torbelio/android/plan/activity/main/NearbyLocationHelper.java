package com.torbelio.android.plan.activity.main;

import android.content.Context;

import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.manager.location.UserLocationTask;

/**
 * The position a nearby recommendation is asked for: the user's; when it can't be had, the point
 * the caller passed, else the screen's default point.
 */
class NearbyLocationHelper extends UserLocationTask {

    private final NearbyRecommedActivity activity;

    NearbyLocationHelper(Context context, NearbyRecommedActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onPre() {
    }

    @Override
    public void onSuccess(Address address) {
        if (!activity.isFinishing()) {
            activity.requestNearbyRecommend(address.getLat(), address.getLng());
        }
    }

    @Override
    public void onFailed(int errorCode) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.lat != 0 && activity.lng != 0) {
            activity.requestNearbyRecommend(activity.lat, activity.lng);
        } else {
            activity.requestNearbyRecommend(activity.defaultLat, activity.defaultLng);
        }
    }
}
