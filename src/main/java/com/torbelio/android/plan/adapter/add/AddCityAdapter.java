/*
 * Binds City items to list rows. The adapter hands every row a CityViewHolder. Its initConvertView
 * looks up the child views and attaches click listeners once, and its invalidateConvertView fills
 * them from the item at mPosition on each bind. Clicks on the row or on its select area go out
 * with the current position through callbackOnItemViewClickListener.
 */
package com.torbelio.android.plan.adapter.add;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.City;

public class AddCityAdapter extends ExAdapter<City> {

    @Override
    protected ExViewHolder getViewHolder(int type) {
        // Every view type gets the same holder, so the type argument plays no part.
        return new CityViewHolder();
    }

    private class CityViewHolder extends ExViewHolderBase {

        private SimpleDraweeView ivAddDestCity;
        private TextView         tvAddDestCityName;
        private TextView         tvAddDestCityInfo;
        private ImageView        ivAddDestCityFlag;
        private int              maxNumOfPixels;
        private LinearLayout     llAddDestCity;
        private View             rlAddDestCitySelect;

        private final static String TAG_ADD_DEST_FLAG = "tag_add_dest_flag_";

        @Override
        public void initConvertView(View convertView) {
            ivAddDestCity = (SimpleDraweeView) convertView.findViewById(R.id.ivAddDestCity);
            tvAddDestCityName = (TextView) convertView.findViewById(R.id.tvAddDestCityName);
            tvAddDestCityInfo = (TextView) convertView.findViewById(R.id.tvAddDestCityInfo);
            ivAddDestCityFlag = (ImageView) convertView.findViewById(R.id.ivAddDestCityFlag);
            maxNumOfPixels = DensityUtil.dip2px(50) * DensityUtil.dip2px(50);
            llAddDestCity = (LinearLayout) convertView.findViewById(R.id.llAddDestCity);
            rlAddDestCitySelect = convertView.findViewById(R.id.rlAddDestCitySelect);

            // The selector background is set only below API level 21; from 21 on, the layout's own
            // background is kept.
            if (Build.VERSION.SDK_INT < 21) {
                llAddDestCity.setBackgroundResource(R.drawable.selector_bg_white_grayf2);
            }
            llAddDestCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read when the click happens, so a recycled row reports the
                    // position it is bound to at that moment, not the one it had when the listener
                    // was attached.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

            rlAddDestCitySelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row and the select area share one callback; the receiver can tell them
                    // apart by the view passed in.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

        }

        @Override
        public void invalidateConvertView() {
            City city = getItem(mPosition);
            // The flag is hidden on every bind, whatever the city.
            ivAddDestCityFlag.setVisibility(View.GONE);

            ivAddDestCity.setImageURI(city.getPhotoUri());
            tvAddDestCityName.setText(city.getName());
            tvAddDestCityInfo.setText(city.getMemo());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.layout_add_city_list_item;
        }
    }
}
