/*
 * Handles the reply to one nearby recommendation request made for a fixed latitude and longitude.
 * A result fills the activity's recommendation views, swaps the loading and no-result panels for
 * the data panel, then stores the point and the place id in the shared preferences. A failure only
 * switches to the no-result view. Both paths do nothing once the activity is finishing.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.bean.NearbyRecommend;
import com.torbelio.android.plan.prefs.CommonPrefs;

/**
 * The recommendation for a point: shown, and remembered (the point, and the place among those not
 * to recommend again); none, or a failed request, shows the no-result view.
 */
class NearbyRecommendListener extends QyerJsonListener<NearbyRecommend> {

    private final NearbyRecommedActivity activity;
    /**
     * The point the request was made for, not the place's own position; this is what gets saved as
     * the last recommendation address.
     */
    private final double lat;
    private final double lng;

    NearbyRecommendListener(NearbyRecommedActivity activity, double lat, double lng) {
        super(NearbyRecommend.class);
        this.activity = activity;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void onTaskResult(NearbyRecommend recommend) {
        // Keeps a late reply from writing into the views of an activity that is closing.
        if (activity.isFinishing()) {
            return;
        }
        activity.recommend = recommend;
        activity.ivRecImg.setImageURI(recommend.getPic());
        activity.tvRecTitlle.setText(recommend.getCn_name());
        activity.tvRecStaring.setRating(recommend.getGrade());
        activity.tvRecPorpor.setText(recommend.getProportion());
        activity.tvRecDuration.setText(recommend.getDuration());
        activity.tvRecDescribe.setText(recommend.getIntroduction());
        activity.tvRecDistance.setText(recommend.getDistanceDisplay());
        activity.ivRecUserHead.setImageURI(recommend.getUserIconUri());
        activity.tvRecComment.setText(recommend.getUsefulcontent());
        activity.llLoading.setVisibility(View.GONE);
        activity.llNoResult.setVisibility(View.GONE);
        activity.llData.setVisibility(View.VISIBLE);
        CommonPrefs prefs = CommonPrefs.getInstance(activity);
        prefs.saveLastNearbyRecommendAddress(lat, lng);
        // The id becomes a string by concatenation, e.g. 42 gives "42".
        prefs.saveNearbyExceptIds(recommend.getId() + "");
    }

    @Override
    public void onTaskFailed(int httpcode, String info) {
        if (!activity.isFinishing()) {
            activity.showNoResult();
        }
    }
}
