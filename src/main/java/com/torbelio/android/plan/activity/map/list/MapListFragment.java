/*
 * Draws the first page of a city's hotels as numbered markers on a map view the fragment creates
 * itself. The query is the city, star level and order, read once from the arguments, plus a filter
 * that refresh may replace. Each load writes the star level and order into the filter, requests
 * page 1, turns each hotel into a marker and hands the markers to showMarkers, which subclasses
 * also use. The map view's resume and pause follow the fragment's.
 */
package com.torbelio.android.plan.activity.map.list;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.map.MapOverlaysFactory;
import com.torbelio.android.plan.activity.map.web.MapWebBean;
import com.torbelio.android.plan.bean.HotelAddFilter;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of the older add-hotel screen (AddHotelFragmentActivity): the hotels of a city for a
 * star level, order and filter (the first page of plan/hotel/list), a numbered marker each. The
 * host changes the query through refresh.
 */
public class MapListFragment extends QyerFragment {

    private MapView mapView;
    private String cityId;
    private int star;
    private int orderBy;
    /**
     * Starts empty, so a load before any refresh sends only the star level and order.
     */
    private HotelAddFilter filter = new HotelAddFilter();

    public static MapListFragment newInstance(Bundle bundle) {
        MapListFragment fragment = new MapListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapView = new MapView(getActivity());
        setFragmentContentView(mapView);
    }

    @Override
    protected void initData() {
        // Once refresh has set a city, the arguments no longer overwrite that query.
        if (cityId != null) {
            return;
        }
        cityId = getArguments().getString("ex_key_city_id");
        star = getArguments().getInt("ex_key_star");
        orderBy = getArguments().getInt("ex_key_order_by");
    }

    @Override
    protected void initContentView() {
        load();
    }

    /** Shows the hotels of this query; before the map is up, it is kept for then. */
    public void refresh(String cityId, int star, int orderBy, HotelAddFilter filter) {
        this.cityId = cityId;
        this.star = star;
        this.orderBy = orderBy;
        // This copy, not the caller's filter, is the one load edits and sends.
        this.filter = filter.deepClone();
        // Without a map view the query is only stored, and the next load sends it.
        if (mapView != null) {
            load();
        }
    }

    private void load() {
        // Star level and order live in fields of their own and are written into the filter on each
        // load, so the filter always carries the current ones.
        filter.setQyerStar(star);
        filter.setOrderBy(orderBy);
        // Page 1 only; on failure the server's message shows and the markers stay as they were.
        executeHttpTask(1, CommonHttpUtil.getHotelList(getActivity(), cityId, 1, filter),
                new QyerJsonListener<List<HotelDetail>>(HotelDetail.class) {
                    @Override
                    public void onTaskResult(List<HotelDetail> result) {
                        show(result);
                    }

                    @Override
                    public void onTaskFailed(int code, String info) {
                        showToast(info);
                    }
                });
    }

    private void show(List<HotelDetail> result) {
        List<MapWebBean> markers = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            HotelDetail hotel = result.get(i);
            MapWebBean marker = new MapWebBean();
            marker.setId(hotel.getId());
            marker.setCn_name(hotel.getName());
            marker.setLat(hotel.getLat());
            marker.setLng(hotel.getLng());
            // The index in the result; for example, the third hotel gets position 2 and the label
            // 3.
            marker.setPosition(i);
            markers.add(marker);
        }
        showMarkers(markers);
    }

    /** A numbered marker for each, the map framed around them. */
    protected void showMarkers(List<MapWebBean> markers) {
        BaiduMap map = mapView.getMap();
        // Clearing first removes the previous query's markers; an empty result leaves a bare map
        // with the framing unchanged.
        map.clear();
        if (!markers.isEmpty()) {
            map.addOverlays(MapOverlaysFactory.createMarkerOverlayOptions(markers));
            map.setMapStatus(MapOverlaysFactory.setBounds(markers));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mapView is made in onActivityCreated, so these calls skip the map view until it exists.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }
}
