package com.torbelio.android.plan.activity.main2;

import android.graphics.Bitmap;
import android.view.View;

import com.rentalor.util.DensityUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.image.WeatherImageRequestConfig;

/**
 * The cover of PlanDetailOtherActivity's head, loaded: the cover view (no height while nothing is
 * loaded) opens to show it.
 */
class CoverLoadCallback implements WeatherImageRequestConfig.LoadListener {

    private final PlanDetailOtherActivity activity;

    CoverLoadCallback(PlanDetailOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        if (activity.isFinishing()) {
            return;
        }
        View cover = activity.headView.findViewById(R.id.ivCover);
        cover.getLayoutParams().height = DensityUtil.dip2px(180);
        cover.requestLayout();
    }
}
