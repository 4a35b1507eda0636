/*
 * Pages through city weather cards in an endless loop. With two or more cities the pager is told
 * there are Integer.MAX_VALUE pages, and every page index is reduced modulo the real item count,
 * so swiping never reaches an end. With fewer cities the real count is used. Each page is inflated
 * with temperatures, city, weather text and a formatted date. It reports clicks with the real
 * index and passes touches on to an optional external listener.
 */
package com.torbelio.android.plan.adapter.more;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.CityWeatherInfo;
import com.torbelio.android.plan.util.ResLoader;

public class WeatherPagerAdapter extends ExPagerAdapter<CityWeatherInfo> implements IconPagerAdapter {

    private View.OnTouchListener mOnTouchListener;
    /** Told which item the pager shows. */
    public PageListener weatherChangeListener;

    public interface PageListener {
        void onPageSelected(WeatherPagerAdapter pagerAdapter, int position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The count check avoids a modulo by zero. With 3 cities, page 7 is reported as city 1.
        if (weatherChangeListener != null && getLoopCount() > 0) {
            weatherChangeListener.onPageSelected(this, position % getLoopCount());
        }
    }

    @Override
    protected View getItem(ViewGroup container, int position) {
        // Page indexes past the item count wrap back, so page 5 of 3 cities shows item 2.
        final int realPositon = position % getLoopCount();
        CityWeatherInfo cityWeatherInfo = getItem(realPositon);
        View convertViewUse = ViewUtil.inflateLayout(container.getContext(), R.layout.viewpager_item_plan_preview_weather);
        ((TextView) convertViewUse.findViewById(R.id.tvWeatherLow)).setText(cityWeatherInfo.getLowtemp());
        ((TextView) convertViewUse.findViewById(R.id.tvWeatherHigh)).setText(cityWeatherInfo.getHightemp());
        ((TextView) convertViewUse.findViewById(R.id.tvCityName)).setText(cityWeatherInfo.getCityname());
        TextView date = ((TextView) convertViewUse.findViewById(R.id.tvDate));
        TextView weatherStr = ((TextView) convertViewUse.findViewById(R.id.tvWeatherStr));
        weatherStr.setText(cityWeatherInfo.getWeatherStr());
        // A four-character date is read as a two-digit month followed by a two-digit day: "0315"
        // gives 03 and 15, joined with the month and day strings. A date of any other length is
        // shown whole with the month-average suffix.
        if (cityWeatherInfo.getDate().length() == 4) {
            String month = cityWeatherInfo.getDate().substring(0, 2);
            String day = cityWeatherInfo.getDate().substring(2, 4);
            date.setText(month + ResLoader.getStringById(R.string.txt_month) + day + ResLoader.getStringById(R.string.txt_moth_day));
        } else {
            date.setText(cityWeatherInfo.getDate() + ResLoader.getStringById(R.string.txt_suffix_month_average_temperature));
        }
        convertViewUse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callbackItemViewClick(realPositon, v);
            }
        });

        convertViewUse.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mOnTouchListener != null) {
                    mOnTouchListener.onTouch(v, event);
                }
                // Returning false leaves the touch unconsumed, so the view's own touch handling,
                // including its click listener, still runs.
                return false;
            }
        });
        return convertViewUse;
    }

    public void setOnViewTouchListener(View.OnTouchListener onViewTouchListener) {
        mOnTouchListener = onViewTouchListener;
    }

    @Override
    public boolean isLoop() {
        return true;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE makes the loop practically endless. With 0 or 1 items the real count
        // is kept, so a single card is one page.
        return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
    }

    @Override
    public int getLoopCount() {
        return super.getCount();
    }

    @Override
    public int getIconResId(int index) {
        // Every indicator position uses the same selector drawable.
        return R.drawable.zbtn_guide_radio_selector;
    }
}
