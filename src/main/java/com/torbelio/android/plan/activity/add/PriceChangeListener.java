package com.torbelio.android.plan.activity.add;

import com.torbelio.android.plan.view.RangeSeekBar;

/**
 * The price bar of AddHotelFragmentActivity's filter panel: the range goes into the pending filter
 * and its two labels (anything above 3000 reads "3000+").
 */
class PriceChangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {

    private final AddHotelFragmentActivity activity;

    PriceChangeListener(AddHotelFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
        activity.tempFilter.setMinPrice(minValue);
        activity.tempFilter.setMaxPrice(maxValue);
        activity.minPriceView.setText(minValue > 3000 ? "¥ 3000+" : "¥ " + minValue);
        activity.maxPriceView.setText(maxValue > 3000 ? "¥ 3000+" : "¥ " + maxValue);
    }
}
