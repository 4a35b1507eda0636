/*
 * Serves a list of PoiSearch results to a filterable view. The constructor hands the given list to
 * the base adapter and keeps a copy in allData plus an empty filteredData. getFilter returns the
 * single PoiSearchFilter made for each adapter.
 */
package com.torbelio.android.plan.adapter.main;

import android.widget.Filter;
import android.widget.Filterable;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.torbelio.android.plan.bean.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public final class PoiSearchAdapter extends ExAdapter implements Filterable {

    List<PoiSearch> allData;
    List<PoiSearch> data;
    List<PoiSearch> filteredData;

    Filter filter = new PoiSearchFilter(this);

    @Override
    protected final ExViewHolder getViewHolder(int position) {
        return new PoiSearchAdapter$PoiListHolder(this);
    }

    public PoiSearchAdapter(List datas) {
        data = datas;
        // This is a copy, so later changes to the list passed in do not reach allData.
        allData = new ArrayList<PoiSearch>(datas);
        filteredData = new ArrayList<PoiSearch>();
        setData(data);

    }

    public final PoiSearch getPoi(int position) {
        return (PoiSearch) super.getItem(position);
    }

    @Override
    public final Object getItem(int position) {
        return getPoi(position);
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }
}
