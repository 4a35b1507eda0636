/*
 * Shows hotel search results, one row per HotelDetail. A new holder per row finds three text views
 * in its layout, and each refresh writes the hotel at mPosition into them.
 */
package com.torbelio.android.plan.adapter.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.HotelDetail;

public class AddSearchHotelAdapter extends ExAdapter<HotelDetail> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        private TextView tvAddSearchHotelName;
        private TextView tvAddSearchHotelEnName;
        private TextView tvAddSearchHotelCountryName;

        @Override
        public void initConvertView(View convertView) {
            tvAddSearchHotelName = (TextView) convertView.findViewById(R.id.tvAddSearchHotelName);
            tvAddSearchHotelEnName = (TextView) convertView.findViewById(R.id.tvAddSearchHotelEnName);
            tvAddSearchHotelCountryName = (TextView) convertView.findViewById(R.id.tvAddSearchHotelCountryName);
        }

        @Override
        public void invalidateConvertView() {
            final HotelDetail hotelDetail = getItem(mPosition);
            // TextUtils.isEmpty is true for null as well as "", so a hotel with no Chinese name
            // shows its English name here. For example, cn_name null and en_name "Grand Hotel"
            // puts "Grand Hotel" on both name lines.
            tvAddSearchHotelName.setText(TextUtils.isEmpty(hotelDetail.getCn_name()) ? hotelDetail
                    .getEn_name() : hotelDetail.getCn_name());
            tvAddSearchHotelEnName.setText(hotelDetail.getEn_name());
            tvAddSearchHotelCountryName.setText(hotelDetail.getCountry_name());
        }

        @Override
        public int getConvertViewRid() {
            // Row layout; it must contain the three ids found in initConvertView.
            return R.layout.layout_add_search_hotel_item;
        }
    }

}
