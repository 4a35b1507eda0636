/*
 * Builds one pager page per City by reusing a hotel card layout that shows a photo, one or two
 * names, a visit count and a percentage. The price, "qi" label and recommendation icon are always
 * hidden. Every page is inflated fresh, and getItemPosition forces the pager to rebuild all pages
 * whenever the data changes. Taps follow two paths: the whole card reports through the plain item
 * click callback, and the photo reports through a typed listener that also receives the City.
 */
package com.torbelio.android.plan.adapter.commom;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.City;

public class CityMapAdapter extends ExPagerAdapter<City> {

    @Override
    protected View getItem(ViewGroup container, int position) {
        View conventView = ViewUtil.inflateLayout(container.getContext(), R.layout.layout_add_plan_hotel_item_new);


        SimpleDraweeView ivPhoto = (SimpleDraweeView) conventView.findViewById(R.id.ivPhoto);
        TextView tvStar = (TextView) conventView.findViewById(R.id.tvStar);
        TextView tvHotelPrice = (TextView) conventView.findViewById(R.id.tvHotelPrice);
        TextView tvHotelEnName = (TextView) conventView.findViewById(R.id.tvHotelEnName);
        TextView tvHotelCnName = (TextView) conventView.findViewById(R.id.tvHotelCnName);

        TextView tvComments = (TextView) conventView.findViewById(R.id.tvComments);
        TextView tvQi = (TextView) conventView.findViewById(R.id.tvQi);
        ImageView ivRecReason = (ImageView) conventView.findViewById(R.id.ivRecReason);

        City poiHotel = getItem(position);
        ivPhoto.setImageURI(poiHotel.getPhotoUri());
        // The English name takes the main slot, with the Chinese name under it when present. With
        // only a Chinese name, that name moves into the main slot and the second line is hidden.
        // If both names are empty, neither branch runs, so the main text keeps its layout default
        // and the second line's visibility is left unchanged.
        if (!TextUtils.isEmpty(poiHotel.getEn_name())) {
            tvHotelEnName.setText(poiHotel.getEn_name());
            if (!TextUtils.isEmpty(poiHotel.getCn_name())) {
                tvHotelCnName.setVisibility(View.VISIBLE);
                tvHotelCnName.setText(poiHotel.getCn_name());
            } else {
                tvHotelCnName.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(poiHotel.getCn_name())) {
            tvHotelEnName.setText(poiHotel.getCn_name());
            tvHotelCnName.setVisibility(View.GONE);
        }

        tvComments.setText(poiHotel.getBeentocountsStr());

        tvStar.setText(poiHotel.getPercentnumStr());
        ViewUtil.goneView(ivRecReason);
        ViewUtil.goneView(tvHotelPrice);
        ViewUtil.goneView(tvQi);
        // Each lambda captures this page's position and City, so a tap always reports the item the
        // page was built for.
        conventView.setOnClickListener(v -> callbackItemViewClick(position, v));
        ivPhoto.setOnClickListener(v-> callbackOnItemViewClickTListener(position, v,poiHotel));
        return conventView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and recreate every page on
        // notifyDataSetChanged, instead of keeping pages whose City may have changed.
        return POSITION_NONE;
    }

    /**
     * Stays null until the setter is called, and until then photo taps are dropped by the null
     * check below.
     */
    private OnItemViewClickTListener<City> mOnItemViewClickTLisn;

    public void setOnItemViewClickTListener(OnItemViewClickTListener onItemViewClickTListener) {
        mOnItemViewClickTLisn = onItemViewClickTListener;
    }

    protected void callbackOnItemViewClickTListener(int position, View v,City city) {
        if (null != mOnItemViewClickTLisn) {
            mOnItemViewClickTLisn.onItemViewClick(position, v, city);
        }
    }
}
