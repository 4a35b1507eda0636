/*
 * Shows past searches of every kind in one list, each row a SearchHistoryItem whose SearchType
 * decides where its label comes from. The holder finds its text view and add button once and wires
 * the button to report its row through the adapter's item view click callback. Each refresh then
 * picks the label and decides whether the add button shows. Only COUNTRY_CITY_LIST entries whose
 * type is not 274 show that button.
 */
package com.torbelio.android.plan.adapter.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.search.SearchType;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.CountryCityHistory;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.SearchHistoryItem;

public class SearchHistoryAdapter extends ExAdapter<SearchHistoryItem> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        private TextView tvSearchHistory;
        private RelativeLayout rlAddHistory;

        @Override
        public void initConvertView(View convertView) {
            tvSearchHistory = (TextView) convertView.findViewById(R.id.tvSearchHistory);
            rlAddHistory = (RelativeLayout) convertView.findViewById(R.id.rlAddHistory);
            // Set once per row view, with mPosition read at tap time, so after reuse a tap reports
            // the row currently shown.
            rlAddHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // Starts empty, so a search type without a case, or a missing hotel, shows an empty
            // label.
            String name = "";
            final SearchHistoryItem mHistoryItem = getItem(mPosition);
            // Hidden first on every bind, so a reused row that showed a city does not keep its
            // button for another kind of entry.
            rlAddHistory.setVisibility(View.GONE);
            SearchType searchType = mHistoryItem.getSearchType();
            // Each case reads a different field of the item. For example, GUIDE uses
            // getGuideKeyword(), while ADD_CITY uses the name of the stored City.
            switch (searchType) {
                case ASK_QUESTION:
                    name = mHistoryItem.getAskKeyWord();
                    break;
                case GUIDE:
                    name = mHistoryItem.getGuideKeyword();
                    break;
                case COUNTRY_CITY_LIST:
                    CountryCityHistory countryCityBean = mHistoryItem.getCountryCityHistory();
                    // type 274 marks a country entry, anything else a city
                    if (countryCityBean.getType() == 274) {
                        name = countryCityBean.getCountry().getName();
                    } else {
                        rlAddHistory.setVisibility(View.VISIBLE);
                        name = countryCityBean.getCity().getName();
                    }
                    break;
                case LIBRARY:
                    name = mHistoryItem.getLibraryKeyWord();
                    break;
                case ADD_CITY:
                    final City city = mHistoryItem.getAddCity();
                    name = city.getName();
                    break;
                case ADD_HOTEL:
                    final HotelDetail hotel = mHistoryItem.getAddHotel();
                    // A null hotel leaves the label empty instead of failing.
                    if (hotel != null) {
                        name = hotel.getName();
                    }
                    break;
                case ADD_POI:
                    final PoiDetail poiDetail = mHistoryItem.getAddPoi();
                    name = poiDetail.getName();
                    break;
                default:
                    break;
            }
            tvSearchHistory.setText(name);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.layout_search_history;
        }
    }

}
