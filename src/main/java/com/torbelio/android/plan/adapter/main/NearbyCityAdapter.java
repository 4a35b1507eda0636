/*
 * Shows a list of NearbyCity items with one city name per row. When no view is recycled, getView
 * inflates a new row for a fresh CityHolder and stores the holder as the view's tag. On reuse, it
 * takes the holder back from that tag. In both cases it binds the views again and then fills them
 * for the position. Taps on the name go to the base adapter's item-view click callback.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.NearbyCity;

public class NearbyCityAdapter extends ExAdapter<NearbyCity> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityHolder holder = null;
        if (convertView == null) {
            holder = (CityHolder) getViewHolder(position);
            // Inflating with a null parent means the layout root's own layout params are not
            // applied against the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getConvertViewRid(), null);
            holder.initConvertView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CityHolder) convertView.getTag();
            // Binding again on reuse also replaces the name's click listener, which then captures
            // this row view.
            holder.initConvertView(convertView);
        }

        if (holder != null) {
            holder.invalidateConvertView(position);
        }
        return convertView;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new CityHolder();
    }

    class CityHolder extends ExViewHolderBase {
        @BindView(R.id.tvCityName)
        TextView tvCityName;

        @Override
        public void initConvertView(final View convertView) {
            ButterKnife.bind(this, convertView);
            tvCityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read when the tap happens, not when the listener is set, so a
                    // recycled row reports the position it currently shows.
                    callbackOnItemViewClickListener(mPosition, convertView);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            NearbyCity city = getItem(mPosition);
            tvCityName.setText(city.getCityname());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_nearby_city;
        }
    }


}
