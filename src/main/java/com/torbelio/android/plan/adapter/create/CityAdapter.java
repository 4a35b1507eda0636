/*
 * Shows City items in a recycler list, each row with a photo, name, memo and recommended-days tag,
 * and passes taps to one optional listener. OnCreateViewHolder gives every row a CityHolder, and
 * its setData fills the views. setData also wires two click handlers, and both go through
 * callbackOnItemViewClickTListener, which does nothing while no listener is set.
 */
package com.torbelio.android.plan.adapter.create;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.City;

public class CityAdapter extends RecyclerArrayAdapter<City> {

    /**
     * Null until setOnItemViewClickTListener is called; while it is null, taps are ignored.
     */
    private OnItemViewClickTListener<City> mOnItemViewClickTLisn;

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(parent);
    }

    @Override
    public City getItem(int position) {
        return super.getItem(position);
    }

    public void setOnItemViewClickTListener(OnItemViewClickTListener mOnItemViewClickTLisn) {
        this.mOnItemViewClickTLisn = mOnItemViewClickTLisn;
    }

    protected void callbackOnItemViewClickTListener(int position, View view, City city) {
        if (null != mOnItemViewClickTLisn) {
            mOnItemViewClickTLisn.onItemViewClick(position, view, city);
        }
    }

    class CityHolder extends BaseViewHolder<City> {
        @BindView(R.id.ivCity)
        SimpleDraweeView mImageView;
        @BindView(R.id.tvCityName)
        TextView mTvName;
        @BindView(R.id.tvCityInfo)
        TextView mTvInfo;
        @BindView(R.id.tvTag)
        TextView mTvTag;
        @BindView(R.id.rlCityRoot)
        RelativeLayout mRlCityRoot;
        @BindView(R.id.rlCityLeft)
        View mRlCityLeft;

        public CityHolder(ViewGroup parent) {
            super(parent, R.layout.item_city);
            // Binding needs itemView, which exists only after the super constructor has inflated
            // the row layout.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(City city) {
            super.setData(city);
            mImageView.setImageURI(city.getPhotoUri());
            mTvName.setText(city.getName());
            mTvInfo.setText(city.getMemo());
            mTvTag.setText(city.getRecommendDaysStr());
            // Both handlers hold the city given to this setData call and are replaced on each
            // rebind. The left area reports getDataPosition, read at tap time, while the root
            // reports -1, so a listener can tell a left-area tap from a whole-row tap by position
            // alone.
            mRlCityLeft.setOnClickListener(v -> callbackOnItemViewClickTListener(getDataPosition(), mRlCityLeft, city));
            mRlCityRoot.setOnClickListener(v -> callbackOnItemViewClickTListener(-1, mRlCityRoot, city));
        }
    }
}
