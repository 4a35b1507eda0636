/*
 * ExAdapter over Country items. Each row's ViewHolder inflates item_country and looks up the
 * picture and name views once in initConvertView, so the lookups are not repeated on refresh.
 * invalidateConvertView fills both views from the item at mPosition.
 */
package com.torbelio.android.plan.adapter.create;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.view.FrescoImageView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Country;

/**
 * Countries to pick a destination in, each with its picture and name.
 */
public class CountryListAdapter extends ExAdapter<Country> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {
        private FrescoImageView ivPhoto;
        private TextView tvName;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_country;
        }

        @Override
        public void initConvertView(View convertView) {
            ivPhoto = (FrescoImageView) convertView.findViewById(R.id.frescoImageView);
            tvName = (TextView) convertView.findViewById(R.id.tvName);
        }

        @Override
        public void invalidateConvertView() {
            Country country = getItem(mPosition);
            // The picture URI comes from Country.getPhotoUri and the FrescoImageView loads it;
            // both views are set again on every refresh.
            ivPhoto.setImageURI(country.getPhotoUri());
            tvName.setText(country.getName());
        }
    }
}
