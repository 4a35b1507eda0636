package com.torbelio.android.plan.activity.main2;

import android.graphics.Color;

import com.torbelio.android.plan.adapter.more.WeatherPagerAdapter;

/**
 * The weather pager of PlanDetailOtherActivity shows the coming days first, then monthly averages:
 * the title takes the title colour on a coming day and blue on an average.
 */
class WeatherChangeListener implements WeatherPagerAdapter.PageListener {

    private final PlanDetailOtherActivity activity;

    WeatherChangeListener(PlanDetailOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(WeatherPagerAdapter pagerAdapter, int position) {
        int recent = activity.recentWeatherList.size();
        if (position < recent) {
            activity.titleView.setBackgroundColor(activity.titleBgColor);
        } else if (position < recent + activity.avgWeatherList.size()) {
            activity.titleView.setBackgroundColor(Color.parseColor("#0091ff"));
        }
    }
}
