/*
 * Draws the places of the add-place screen as numbered markers on the parent's map. When it is
 * first shown, and each time it is unhidden after that, it draws the host activity's current list.
 * It fetches page 1 of a city, category and order only when the host has no list. Before the first
 * showing, updateFilter only stores the query.
 */
package com.torbelio.android.plan.activity.map.list;

import android.os.Bundle;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.activity.add.AddPoiFragmentActivity;
import com.torbelio.android.plan.activity.add.PoiListFragment;
import com.torbelio.android.plan.activity.map.web.MapWebBean;
import com.torbelio.android.plan.bean.PoiDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of the older add-place screen (AddPoiFragmentActivity): a numbered marker for each place
 * the list holds as the map is shown, and for the first page of places (plan/poi/list) of a city,
 * category and order the host changes through updateFilter.
 */
public class PoiMapListFragment extends MapListFragment {

    /**
     * These fields hide the parent's hotel query, which this class never loads.
     */
    private String cityId;
    private int category;
    private int orderBy;
    private boolean shown;
    /**
     * Set by updateFilter so that initData keeps that query instead of the arguments.
     */
    private boolean filtered;

    public static PoiMapListFragment newInstance(Bundle bundle) {
        PoiMapListFragment fragment = new PoiMapListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        if (filtered) {
            return;
        }
        cityId = getArguments().getString("ex_key_city_id");
        category = getArguments().getInt("ex_key_category");
        orderBy = getArguments().getInt("ex_key_order_by");
    }

    @Override
    protected void initContentView() {
        // Overrides the parent's hotel load; from here on updateFilter requests at once.
        shown = true;
        showHostList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws from the host's list on each return to view, as that list may have changed while
        // the fragment was hidden.
        if (!hidden && shown) {
            showHostList();
        }
    }

    /** Shows the places of this query; before the map is up, it is kept for then. */
    public void updateFilter(String cityId, int category, int orderBy) {
        this.cityId = cityId;
        this.category = category;
        this.orderBy = orderBy;
        filtered = true;
        // Not yet shown: only the fields change, and the first showing uses them when the host has
        // no list.
        if (shown) {
            executeHttpTask(1, PoiListFragment.listParams(cityId, category, orderBy, 1),
                    new QyerJsonListener<List<PoiDetail>>(PoiDetail.class) {
                        @Override
                        public void onTaskResult(List<PoiDetail> result) {
                            show(result);
                        }

                        @Override
                        public void onTaskFailed(int code, String info) {
                            showToast(info);
                        }
                    });
        }
    }

    private void showHostList() {
        // The host's list wins over the stored query, so a filter only shows when the host holds
        // no list.
        if (getActivity() instanceof AddPoiFragmentActivity && ((AddPoiFragmentActivity) getActivity()).poiList != null) {
            show(((AddPoiFragmentActivity) getActivity()).poiList);
        } else {
            updateFilter(cityId, category, orderBy);
        }
    }

    private void show(List<PoiDetail> places) {
        List<MapWebBean> markers = new ArrayList<>();
        for (int i = 0; i < places.size(); i++) {
            PoiDetail place = places.get(i);
            MapWebBean marker = new MapWebBean();
            marker.setId(place.getId());
            marker.setCn_name(place.getPoiNameStr());
            marker.setLat(place.getLat());
            marker.setLng(place.getLng());
            // As in the parent, the index in the list becomes the marker's label minus one.
            marker.setPosition(i);
            markers.add(marker);
        }
        showMarkers(markers);
    }
}
