/*
 * Renders one area row of the hotel area filter. The adapter calls initConvertView whenever a row
 * view is created or reused, which binds tvName and attaches a fresh click listener. It then calls
 * invalidateConvertView to show the area at mPosition. The holder keeps its adapter to read that
 * item. The text view's selected state follows the area's isSelected flag, so state-dependent
 * resources can mark chosen areas.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.BaseListItemHolder;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.AddHotelFilterArea;

class AddHotelFilterAreaAdapter$CityHolder extends BaseListItemHolder {

        @Bind(R.id.tvName)
        TextView tvName;
        final AddHotelFilterAreaAdapter adapter;

        AddHotelFilterAreaAdapter$CityHolder(AddHotelFilterAreaAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_add_hotel_filter_area;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this,convertView);
            tvName.setOnClickListener(new CityNameClickListener(this, convertView));
        }

        @Override
        public void invalidateConvertView() {
            AddHotelFilterArea city = adapter.getItem(mPosition);
            tvName.setText(city.getName());
            tvName.setSelected(city.isSelected);
        }
    }
