/*
 * Shows POI search results, one row per PoiDetail. Each row's holder finds its three text views
 * once and, on every refresh, fills them from the PoiDetail at mPosition.
 */
package com.torbelio.android.plan.adapter.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PoiDetail;

public class AddSearchPoiAdapter extends ExAdapter<PoiDetail> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        private TextView tvAddSearchPoiName;
        private TextView tvAddSearchPoiEnName;
        private TextView tvAddSearchPoiCityName;

        @Override
        public void initConvertView(View convertView) {
            tvAddSearchPoiName = (TextView) convertView.findViewById(R.id.tvAddSearchPoiName);
            tvAddSearchPoiEnName = (TextView) convertView.findViewById(R.id.tvAddSearchPoiEnName);
            tvAddSearchPoiCityName = (TextView) convertView.findViewById(R.id.tvAddSearchPoiCityName);
        }

        @Override
        public void invalidateConvertView() {
            final PoiDetail poiDetail = getItem(mPosition);
            // The English name stands in when cn_name is null or "". So en_name "City Museum" with
            // an empty cn_name shows "City Museum" on both name lines.
            tvAddSearchPoiName.setText(TextUtils.isEmpty(poiDetail.getCn_name()) ? poiDetail.getEn_name() : poiDetail
                    .getCn_name());
            tvAddSearchPoiEnName.setText(poiDetail.getEn_name());
            // Unlike the hotel and city rows, the third line shows the POI's city name, not a
            // country.
            tvAddSearchPoiCityName.setText(poiDetail.getCity_name());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.layout_add_search_poi_item;
        }
    }

}
