/*
 * ExAdapter over a country's City items for the destination screen. The screen passes a
 * PickedCheck when it builds the adapter. Each row's ViewHolder inflates item_city and finds its
 * four views once. On every refresh it fills the picture, name and recommended-days text from the
 * item, and asks the PickedCheck which of two tag strings to show.
 */
package com.torbelio.android.plan.adapter.create;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.City;

/**
 * A country's cities on the destination screen: picture, name, recommended days, and whether the
 * city is picked already (the screen says which through isPicked).
 */
public class DestListAdapter extends ExAdapter<City> {

    /** Tells the adapter whether a city is among the picked ones. */
    public interface PickedCheck {
        boolean isPicked(City city);
    }

    /**
     * Kept for the adapter's whole life and asked once per row refresh, so a tag follows the
     * screen's current picks only after the list is redrawn.
     */
    private final PickedCheck mPickedCheck;

    public DestListAdapter(PickedCheck pickedCheck) {
        mPickedCheck = pickedCheck;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {
        private SimpleDraweeView ivCity;
        private TextView tvCityName;
        private TextView tvCityInfo;
        private TextView tvTag;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_city;
        }

        @Override
        public void initConvertView(View convertView) {
            ivCity = (SimpleDraweeView) convertView.findViewById(R.id.ivCity);
            tvCityName = (TextView) convertView.findViewById(R.id.tvCityName);
            tvCityInfo = (TextView) convertView.findViewById(R.id.tvCityInfo);
            tvTag = (TextView) convertView.findViewById(R.id.tvTag);
        }

        @Override
        public void invalidateConvertView() {
            City city = getItem(mPosition);
            ivCity.setImageURI(city.getPhotoUri());
            tvCityName.setText(city.getName());
            tvCityInfo.setText(city.getRecommendDaysStr());
            // For example, a city that the screen already holds makes isPicked return true, and
            // the row shows txt_create_city_added; otherwise it shows txt_create_city_add.
            tvTag.setText(mPickedCheck.isPicked(city) ? R.string.txt_create_city_added : R.string.txt_create_city_add);
        }
    }
}
