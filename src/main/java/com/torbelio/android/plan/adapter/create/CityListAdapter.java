/*
 * ExAdapter over City items for the row of picked cities. getViewHolder gives each row a
 * ViewHolder that inflates item_create_seletected_city and finds the name view once. On each
 * refresh the holder rewrites that view from the item at mPosition.
 */
package com.torbelio.android.plan.adapter.create;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.City;

/**
 * The cities picked so far on the destination screen, one chip each with its delete mark.
 */
public class CityListAdapter extends ExAdapter<City> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {
        private TextView tvSelectedCityName;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_create_seletected_city;
        }

        @Override
        public void initConvertView(View convertView) {
            tvSelectedCityName = (TextView) convertView.findViewById(R.id.tvSelectedCityName);
        }

        @Override
        public void invalidateConvertView() {
            // Only the name text is bound from the item; nothing else in the row is set here.
            tvSelectedCityName.setText(getItem(mPosition).getName());
        }
    }
}
