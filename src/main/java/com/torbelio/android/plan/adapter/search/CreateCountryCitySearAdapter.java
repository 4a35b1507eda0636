/*
 * Lists a mixed search result of countries and cities, each entry an ItemObjBean. Its getObjType()
 * picks the row kind, and getObjData() holds the Country or City. getView builds the holder by
 * type, inflates its layout, binds the child views and tags the row with the holder, and later
 * reuse reads that tag back. Tapping a city row goes to the listener set through
 * setOnCityAddButtonCLickListener, with the City and its position; country rows have no tap
 * handling here.
 */
package com.torbelio.android.plan.adapter.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.bean.ItemObjBean;

public class CreateCountryCitySearAdapter extends ExAdapter<ItemObjBean> {

    /**
     * Receiver of city row taps; while it is null, taps do nothing.
     */
    private OnCityAddButtonClickLisnter mAddButtonClickListenter;

    @Override
    protected ExViewHolder getViewHolder(int position) {
        // Only types 0 and 1 get a holder; any other getObjType() value leaves this null.
        ExViewHolderBase viewHolder = null;
        int type = getItemViewType(position);
        // view type 0 is a country, 1 is a city
        switch (type) {
            case 0:
                viewHolder = new ContryViewHolder();
                break;
            case 1:
                viewHolder = new CityViewHolder();
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder holder = null;
        // For a new row: pick the holder by type, inflate its layout without attaching it, find
        // the child views, and keep the holder as the view's tag for reuse.
        if (convertView == null) {
            holder = getViewHolder(position);
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getConvertViewRid(), null);
            holder.initConvertView(convertView);
            convertView.setTag(holder);
        } else {
            // The list hands back only views built for the same view type, so casting the tag by
            // type matches the holder that built it. The child views are then looked up again on
            // that view.
            switch (getItemViewType(position)) {
                case 0:
                    holder = (ContryViewHolder) convertView.getTag();
                    break;
                case 1:
                    holder = (CityViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
            holder.initConvertView(convertView);
        }
        if (holder != null) {
            holder.invalidateConvertView(position);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Must be 0 or 1, below getViewTypeCount(), because the list uses it to choose a recycle
        // pool.
        return getItem(position).getObjType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private class CityViewHolder extends ExViewHolderBase {
        private TextView tvAddDestCityCnName;

        private TextView tvAddDestCityEnName;

        private TextView tvAddDestCityCountryName;

        private RelativeLayout rlAddDestCityBySearch;

        @Override
        public void initConvertView(View convertView) {
            tvAddDestCityCnName = (TextView) convertView.findViewById(R.id.tvAddDestCityCnName);
            tvAddDestCityEnName = (TextView) convertView.findViewById(R.id.tvAddDestCityEnName);
            tvAddDestCityCountryName = (TextView) convertView.findViewById(R.id.tvAddDestCityCountryName);
            rlAddDestCityBySearch = (RelativeLayout) convertView.findViewById(R.id.rlAddDestCityBySearch);
        }

        @Override
        public void invalidateConvertView() {
            final ItemObjBean itemObjBean = getItem(mPosition);
            final City city = (City) itemObjBean.getObjData();
            // The Chinese name falls back to the English one when null or empty.
            tvAddDestCityCnName.setText(TextUtils.isEmpty(city.getCn_name()) ? city.getEn_name() : city.getCn_name());
            tvAddDestCityEnName.setText(city.getEn_name());
            tvAddDestCityCountryName.setText(city.getCountryname());

            // The listener is set again on every bind and reads mPosition when tapped. A reused
            // row therefore reports the entry it shows at tap time.
            rlAddDestCityBySearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    City city = (City) getItem(mPosition).getObjData();
                    if (mAddButtonClickListenter != null)
                        mAddButtonClickListenter.onClick(city, mPosition);
                }
            });
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.layout_create_search_city_item;
        }
    }

    public class ContryViewHolder extends ExViewHolderBase {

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
            final ItemObjBean itemObjBean = getItem(mPosition);
            final Country country = (Country) itemObjBean.getObjData();
            tvSearchCountryCnName.setText(TextUtils.isEmpty(country.getCn_name()) ? country.getEn_name() : country
                    .getCn_name());
            tvSearchCountryEnName.setText(country.getEn_name());
            // Country rows show the continent where city rows show the country.
            tvSearchCountryContinentName.setText(country.getContinent_name());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.layout_create_search_country_item;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns tap handling off.
     */
    public void setOnCityAddButtonCLickListener(OnCityAddButtonClickLisnter addButtonCLickListener) {
        mAddButtonClickListenter = addButtonCLickListener;
    }

    public interface OnCityAddButtonClickLisnter {
        void onClick(City city, int position);
    }

}
