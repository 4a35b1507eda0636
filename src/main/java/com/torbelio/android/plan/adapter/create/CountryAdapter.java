/*
 * Shows Country items in a recycler list, one row per country with its photo and name, and has no
 * click handling. OnCreateViewHolder makes a CountryHolder, whose constructor inflates the row
 * layout and binds its two views. setData then fills those views for each item.
 */
package com.torbelio.android.plan.adapter.create;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.view.FrescoImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Country;

public class CountryAdapter extends RecyclerArrayAdapter<Country> {

    private static final int COLUMN_NUM = 3;

    public CountryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Each holder shows one country, so there is one item per country.
        return super.getCount();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryHolder(parent);
    }

    @Override
    public Country getItem(int position) {
        return super.getItem(position);
    }

    class CountryHolder extends BaseViewHolder<Country> {
        @BindView(R.id.frescoImageView)
        FrescoImageView mImageView;
        @BindView(R.id.tvName)
        TextView mTvName;

        public CountryHolder(ViewGroup parent) {
            super(parent, R.layout.item_country);
            // Binding needs itemView, which exists only after the super constructor has inflated
            // the row layout.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Country country) {
            super.setData(country);
            // Both views are set on every setData call, so a reused holder does not keep its
            // earlier country's photo or name.
            mImageView.setImageURI(country.getPhotoUri());
            mTvName.setText(country.getCn_name());
        }
    }
}
