/*
 * Switches the shake result between its optimised view and its original view; the switch does
 * nothing until a response has arrived. The before side is drawn here: the before label takes the
 * highlight colour, the before image replaces the after one, and it loads a route picture built
 * from the before POI list at the after image's size.
 */
package com.torbelio.android.plan.activity.main;

import android.net.Uri;
import android.view.View;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.httptask.url.ImageUrlBuilder;
import com.torbelio.android.plan.view.SwitchCheckBox;

/**
 * The before/after switch of the shake result: after shows the optimised route, before the day's
 * own order.
 */
final class ShakeOptSwitchListener implements SwitchCheckBox.OnCheckListener {

    private final PlanShakeOptResultActivity activity;

    ShakeOptSwitchListener(PlanShakeOptResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(boolean isChecked) {
        if (activity.response == null) {
            return;
        }
        if (isChecked) {
            activity.showOptimizedResult();
            return;
        }
        activity.tvTipBfOpt.setTextColor(activity.getResources().getColor(R.color.toolbar_bg));
        activity.tvTipAfOpt.setTextColor(activity.getResources().getColor(R.color.gray_txt_more));
        activity.ivBfOpt.setVisibility(View.VISIBLE);
        activity.ivAfOpt.setVisibility(View.GONE);
        // Empty names leave whatever text the view already shows.
        if (!TextUtil.isEmpty(activity.response.bfPoiNames)) {
            activity.expandTextView.setText(activity.response.bfPoiNames);
        }
        activity.ivBfOpt.setImageURI(Uri.parse(ImageUrlBuilder.buildImageUrl(activity.afImageWidth,
                activity.afImageHeight, activity.response.getBfPoiList())));
    }
}
