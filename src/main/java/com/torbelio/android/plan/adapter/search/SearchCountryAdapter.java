/*
 * Lists country search results, one row per Country. A holder per row finds three text views in
 * the country row layout, and each refresh writes the name, English name and continent of the
 * country at mPosition.
 */
package com.torbelio.android.plan.adapter.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Country;

public class SearchCountryAdapter extends ExAdapter<Country> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        private TextView tvSearchCountryCnName;
        private TextView tvSearchCountryEnName;
        private TextView tvSearchCountryContinentName;

        @Override
        public void initConvertView(View convertView) {
            tvSearchCountryCnName = (TextView) convertView.findViewById(R.id.tvSearchCountryCnName);
            tvSearchCountryEnName = (TextView) convertView.findViewById(R.id.tvSearchCountryEnName);
            tvSearchCountryContinentName = (TextView) convertView.findViewById(R.id.tvSearchCountryContinentName);
        }

        @Override
        public void invalidateConvertView() {
            final Country country = getItem(mPosition);
            // When cn_name is null or "", the English name fills the top line too, so it appears
            // twice; otherwise the Chinese name comes first.
            tvSearchCountryCnName.setText(TextUtils
                    .isEmpty(country.getCn_name()) ? country.getEn_name() : country.getCn_name());
            tvSearchCountryEnName.setText(country.getEn_name());
            tvSearchCountryContinentName.setText(country.getContinent_name());
        }

        @Override
        public int getConvertViewRid() {
            // Same row layout as the country rows of the mixed country and city list, so both
            // adapters rely on the same view ids.
            return R.layout.layout_create_search_country_item;
        }
    }

}
