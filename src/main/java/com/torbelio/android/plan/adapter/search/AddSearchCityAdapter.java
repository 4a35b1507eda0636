/*
 * Fills one list row per City for the city search results. The adapter hands out a new holder for
 * each row, the holder finds the three text views once in initConvertView, and
 * invalidateConvertView writes the city at mPosition into them.
 */
package com.torbelio.android.plan.adapter.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.City;

public class AddSearchCityAdapter extends ExAdapter<City> {
    private Activity mActivity;

    public AddSearchCityAdapter(Activity context) {
        mActivity = context;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        private TextView tvAddDestCityCnName;

        private TextView tvAddDestCityEnName;

        private TextView tvAddDestCityCountryName;

        @Override
        public void initConvertView(View convertView) {
            tvAddDestCityCnName = (TextView) convertView.findViewById(R.id.tvAddDestCityCnName);
            tvAddDestCityEnName = (TextView) convertView.findViewById(R.id.tvAddDestCityEnName);
            tvAddDestCityCountryName = (TextView) convertView.findViewById(R.id.tvAddDestCityCountryName);
        }

        @Override
        public void invalidateConvertView() {
            // The row's City is read from the adapter data at mPosition. The first line takes
            // getName() as is, with no fallback to the English name when it is empty.
            final City city = getItem(mPosition);
            tvAddDestCityCnName.setText(city.getName());
            tvAddDestCityEnName.setText(city.getEn_name());
            tvAddDestCityCountryName.setText(city.getCountryname());
        }

        @Override
        public int getConvertViewRid() {
            // Layout inflated for each new row; it must contain the three ids looked up in
            // initConvertView.
            return R.layout.layout_add_search_city_item;
        }
    }

}
