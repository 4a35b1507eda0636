/*
 * Backs a name search list of PoiSearch entries and filters it as the user types. The constructor
 * keeps the given list as the shown data and takes a copy as the search set. The Filter matches
 * names against the typed text in the background, then on the UI thread replaces the shown rows
 * with the matches. Each row is a PoiListHolder whose views ButterKnife binds from the row layout.
 */
package com.torbelio.android.plan.adapter.search;

import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PoiSearch;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchAdapter extends ExAdapter<PoiSearch> implements Filterable {


    /**
     * items is the list that is shown, tempItems is the full set that filtering searches, and
     * suggestions is the match list of the latest filter run; each run builds a new one, so a
     * list already shown is never cleared.
     */
    List<PoiSearch> items, tempItems, suggestions;

    public PoiSearchAdapter(List<PoiSearch> items) {
        this.items = items;
        // This copy is taken only here, and performFiltering searches only it. Narrowing the shown
        // list therefore never shrinks the set that later searches start from.
        tempItems = new ArrayList<>(items);
        suggestions = new ArrayList<>();
        setData(this.items);
    }


    @Override
    public PoiSearch getItem(int i) {
        return super.getItem(i);
    }


    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new PoiListHolder();
    }


    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text reported for a picked result is the POI's name.
            return ((PoiSearch) (resultValue)).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                suggestions = new ArrayList<>();
                for (PoiSearch deck : tempItems) {
                    // Case-insensitive substring match: typing "tow" matches the name "Old Town
                    // Hall", since both sides are lowercased first.
                    if (deck.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(deck);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives empty results with count 0, so publishResults keeps the
                // current rows.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<PoiSearch> filterList = (ArrayList<PoiSearch>) results.values;
            // Only a non-empty result replaces the rows; when nothing matches, the previous rows
            // stay on screen.
            if (results != null && results.count > 0) {
                clear();
                for (PoiSearch poiSearch : filterList) {
                    add(poiSearch);
                    notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    class PoiListHolder extends ExViewHolderBase {
        @BindView(R.id.viewLine)
        View viewLine;

        @BindView(R.id.tvPoiName)
        LanTingXiHeiTextView tvName;


        @Override
        public void invalidateConvertView() {
            PoiSearch poiSearch = getItem(mPosition);
            tvName.setText(poiSearch.name);
        }

        @Override
        public void initConvertView(View convertView) {
            // Fills viewLine and tvName through the binding class that matches this holder type.
            ButterKnife.bind(this, convertView);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_poi_serach_input;
        }
    }
}
