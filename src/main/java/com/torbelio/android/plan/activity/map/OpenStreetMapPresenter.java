/*
 * Shows the map screen's places as numbered markers and keeps one of them in focus, whose name
 * fills the bar under the map. initMap wires the bar's arrows to the screen, which hands those
 * clicks to handleClick, and then draws the first set. The arrows step round the places, or round
 * the days of a plan preview, where each day redraws its own places. focus and day are the shared
 * state: focus indexes the current markers and drops back to 0 on every redraw.
 */
package com.torbelio.android.plan.activity.map;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.map.list.MapBean;
import com.torbelio.android.plan.activity.map.web.MapWebBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the map screen's places on the map view (the project's map stand-in) with a numbered
 * marker each. The bar under the map names the place in focus; its arrows, or a tap on a marker,
 * move the focus. A plan's map steps through "全程" and its days instead.
 */
public class OpenStreetMapPresenter extends MapPresenter {

    private MapView mapView;
    private TextView navTitle;
    /**
     * Index into the current markers; showPlaces resets it and handleClick wraps it, which keeps
     * it in range.
     */
    private int focus;
    /**
     * Index into the screen's day lists and day titles; only a plan preview reads it.
     */
    private int day;

    public OpenStreetMapPresenter(QyerMapActivity activity, int mapMode) {
        super(activity, mapMode);
    }

    public void initMap() {
        mapView = (MapView) activity.findViewById(R.id.mapView);
        navTitle = (TextView) activity.findViewById(R.id.tvMapNavTitle);
        activity.findViewById(R.id.tvMapNavPrev).setOnClickListener(activity);
        activity.findViewById(R.id.tvMapNavNext).setOnClickListener(activity);
        mapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A marker's position is its index in markers(), so a tap moves the focus to that
                // place and pans to it.
                MapWebBean bean = (MapWebBean) marker.getExtraInfo().getSerializable("bean");
                focus = bean.getPosition();
                showFocus();
                return true;
            }
        });
        showPlaces();
        activity.hasLoaded = true;
    }

    @SuppressWarnings("unchecked")
    private List<MapBean> places() {
        List<MapBean> places = new ArrayList<>();
        // The cases are tried in this order: a single POI or hotel shows only the screen's one
        // bean, and a plan preview shows the current day's list.
        if (activity.mapType == MapType.TYPE_POI || activity.mapType == MapType.TYPE_HOTEL) {
            places.add(activity.mapBean);
        } else if (activity.isPlanPreview()) {
            places.addAll((List<MapBean>) activity.dayBeanLists.get(day));
        } else if (activity.isCityList()) {
            places.addAll(activity.cityBeanList);
        } else if (activity.beanList != null) {
            places.addAll(activity.beanList);
        }
        return places;
    }

    private List<MapWebBean> markers() {
        List<MapWebBean> markers = new ArrayList<>();
        List<MapBean> places = places();
        for (int i = 0; i < places.size(); i++) {
            MapBean place = places.get(i);
            MapWebBean marker = new MapWebBean();
            marker.setId(place.getId());
            marker.setCn_name(place.getCn_name());
            marker.setEn_name(place.getEn_name());
            marker.setLat(place.getLat());
            marker.setLng(place.getLng());
            marker.setCategory(place.getCategory());
            // showFocus and the marker tap both use this index, and the marker is labelled
            // position + 1.
            marker.setPosition(i);
            markers.add(marker);
        }
        return markers;
    }

    private void showPlaces() {
        BaiduMap map = mapView.getMap();
        // Clearing drops the previous day's markers; an empty set skips the framing and leaves the
        // bar with an empty name.
        map.clear();
        focus = 0;
        List<MapWebBean> markers = markers();
        if (!markers.isEmpty()) {
            map.addOverlays(MapOverlaysFactory.createMarkerOverlayOptions(markers));
            map.setMapStatus(MapOverlaysFactory.setBounds(markers));
        }
        showFocus();
    }

    private void showFocus() {
        List<MapWebBean> markers = markers();
        String name = markers.isEmpty() ? "" : markers.get(focus).getCn_name();
        navTitle.setText(activity.isPlanPreview() ? activity.dayTitles.get(day) + "  " + name : name);
        if (!markers.isEmpty()) {
            mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLng(markers.get(focus).getLatLng()));
        }
    }

    @Override
    public void handleClick(View v) {
        int step = v.getId() == R.id.tvMapNavNext ? 1 : v.getId() == R.id.tvMapNavPrev ? -1 : 0;
        if (step == 0) {
            return;
        }
        if (activity.isPlanPreview()) {
            // Adding the size keeps the operand non-negative before %, so with 3 days and day 0,
            // Prev gives (0 - 1 + 3) % 3 = 2, the last day.
            day = (day + step + activity.dayTitles.size()) % activity.dayTitles.size();
            showPlaces();
        } else if (!places().isEmpty()) {
            // The same wrap for the focus inside one set; with no places the arrows do nothing.
            focus = (focus + step + places().size()) % places().size();
            showFocus();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // mapView is null until initMap has run, so an earlier resume or pause leaves the map
        // alone.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void pause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onLoadFailed() {
        // Empties the bar so that no old name stays next to the failed message; before initMap
        // there is no bar yet.
        if (navTitle != null) {
            navTitle.setText("");
        }
    }
}
