package com.torbelio.android.plan.activity.add;

import android.text.Editable;
import android.text.TextWatcher;

import com.rentalor.util.ViewUtil;

/**
 * The search bar of TrafficEditAddPlaceActivity: each change searches the cities by the typed
 * words and offers, in the footer, to make a city of them; an empty search only stops the search.
 */
class PlaceSearchTextWatcher implements TextWatcher {

    private final TrafficEditAddPlaceActivity mActivity;

    PlaceSearchTextWatcher(TrafficEditAddPlaceActivity activity) {
        mActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mActivity.keyword = s.toString().trim();
        if (mActivity.keyword.isEmpty()) {
            ViewUtil.hideView(mActivity.clearView);
            ViewUtil.hideView(mActivity.footView);
            mActivity.abortAllHttpTask();
            return;
        }
        ViewUtil.showView(mActivity.clearView);
        ViewUtil.showView(mActivity.footView);
        TrafficEditAddPlaceActivity.updatePrompt(mActivity);
        mActivity.executeFrameRefresh();
    }
}
