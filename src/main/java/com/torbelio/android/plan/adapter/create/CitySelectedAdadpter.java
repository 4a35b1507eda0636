/*
 * Lists the cities already chosen, one name per row, and reports a tap on a row's delete area to
 * an optional listener. Each CityHolder binds its views once when created. setData then sets the
 * name and a click handler that passes the data position, the tapped view and the city to
 * callbackOnItemViewClickTListener. The adapter removes nothing itself; acting on the tap is left
 * to the listener.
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
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.City;

public class CitySelectedAdadpter extends RecyclerArrayAdapter<City> {

    private OnItemViewClickTListener<City> mOnItemViewClickTLisn;

    public CitySelectedAdadpter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(parent);
    }

    public void setOnItemViewClickTListener(OnItemViewClickTListener mOnItemViewClickTLisn) {
        this.mOnItemViewClickTLisn = mOnItemViewClickTLisn;
    }

    /**
     * Skips the call when no listener is set, so taps before setOnItemViewClickTListener are
     * dropped.
     */
    protected void callbackOnItemViewClickTListener(int position, View view, City city) {
        if (null != mOnItemViewClickTLisn) {
            mOnItemViewClickTLisn.onItemViewClick(position, view, city);
        }
    }

    class CityHolder extends BaseViewHolder<City> {
        @BindView(R.id.tvSelectedCityName)
        TextView tvSelectedCityName;
        @BindView(R.id.rlSelectedCityDelete)
        RelativeLayout rlSelectedCityDelete;

        public CityHolder(ViewGroup parent) {
            super(parent, R.layout.item_create_seletected_city);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(City city) {
            super.setData(city);
            tvSelectedCityName.setText(city.getName());
            // getDataPosition is read when the tap happens, not when the row is bound.
            rlSelectedCityDelete.setOnClickListener(view -> callbackOnItemViewClickTListener(getDataPosition(), view, city));
        }
    }
}
