package com.torbelio.android.plan.activity.add;

import android.text.Editable;
import android.text.TextWatcher;

import com.rentalor.util.ViewUtil;

/**
 * The search bar of TrafficEditAddPoiActivity: each change searches the places by the typed words
 * and offers, in the footer, to make a place of them.
 */
class PoiSearchTextWatcher implements TextWatcher {

    private final TrafficEditAddPoiActivity mActivity;

    PoiSearchTextWatcher(TrafficEditAddPoiActivity activity) {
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
        boolean typed = !mActivity.keyword.isEmpty();
        if (typed) {
            ViewUtil.showView(mActivity.clearView);
            ViewUtil.showView(mActivity.footView);
            TrafficEditAddPoiActivity.updatePrompt(mActivity);
        } else {
            ViewUtil.hideView(mActivity.clearView);
            ViewUtil.hideView(mActivity.footView);
        }
        mActivity.searchIfValid();
    }
}
