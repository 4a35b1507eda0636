/*
 * Lists hot start cities in a plain adapter, each row showing a city's name and its country name
 * in parentheses. Each row's two text views are found once in initConvertView. They are refilled
 * from the item at mPosition in invalidateConvertView.
 */
package com.torbelio.android.plan.adapter.create;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.City;

public class HotStartCityAdapter extends ExAdapter<City> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {
        private TextView tvStartCityName;
        private TextView tvStartCityInfo;

        @Override
        public void initConvertView(View convertView) {
            tvStartCityName = (TextView) convertView.findViewById(R.id.tvStartCityName);
            tvStartCityInfo = (TextView) convertView.findViewById(R.id.tvStartCityInfo);
        }

        @Override
        public void invalidateConvertView() {
            City city = getItem(mPosition);
            tvStartCityName.setText(city.getName());
            // The country name is wrapped in full-width parentheses rather than ASCII ones.
            tvStartCityInfo.setText("（" + city.getCountryname() + "）");
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.layout_hot_start_city_item;
        }
    }
}
