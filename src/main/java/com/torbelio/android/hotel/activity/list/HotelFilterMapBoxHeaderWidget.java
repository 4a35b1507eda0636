/*
 * Inflates the map header into the app bar, sizes it by state and draws a row of place labels
 * under the map. hideMap, collapseMap and expandMap each set mapState, resize through applyHeight
 * and then tell the MapChange listener; expandMap also opens the app bar and asks the shared
 * conditions to notify their observers. A label tap writes the place into the activity's
 * HotelFilterViewModel, and the mark moves only when setSelectPoi is called. The host must forward
 * its lifecycle calls to the MapView through onStart to onDestroy.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.appbar.AppBarLayout;
import com.joy.utils.DensityUtil;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.torbelio.android.hotel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The map above the hotel list, in the app bar: hidden, collapsed (a strip) or expanded (most of
 * the screen). It shows the city's places of interest as labels; tapping one selects it for the
 * list, and the selected one is marked.
 */
public class HotelFilterMapBoxHeaderWidget {

    public enum MapState {
        HIDE, COLLAPSE, EXPAND
    }

    /**
     * Told when the map changes state (isClick false changes notify too).
     */
    public interface MapChange {
        void hide();

        void collapse();

        void expand();
    }

    /**
     * Heights in dp, turned into pixels by applyHeight; on a screen of density 3, 160 dp is about
     * 480 px.
     */
    private static final int COLLAPSE_HEIGHT_DP = 160;
    private static final int EXPAND_HEIGHT_DP = 460;

    private final Activity activity;
    private final AppBarLayout appBarLayout;
    private final View contentView;
    private final MapView mapView;
    private final LinearLayout llPois;
    private final List<HotelFilters.PoisBean> poiList = new ArrayList<>();
    private HotelFilters.PoisBean selectPoi;
    private HotelFilterConditions filterConditions;
    private MapChange mListener;
    /**
     * Starts as HIDE to match the applyHeight(0) call at the end of the constructor.
     */
    private MapState mapState = MapState.HIDE;

    public HotelFilterMapBoxHeaderWidget(Activity activity, AppBarLayout appBarLayout) {
        this.activity = activity;
        this.appBarLayout = appBarLayout;
        contentView = LayoutInflater.from(activity).inflate(R.layout.qh_widget_hotel_filter_map, appBarLayout, false);
        mapView = contentView.findViewById(R.id.mapView);
        llPois = contentView.findViewById(R.id.llPois);
        // The MapView needs onCreate before its other lifecycle calls; null means no saved map
        // state is restored.
        mapView.onCreate(null);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                mapboxMap.setStyle(Style.MAPBOX_STREETS);
            }
        });
        // The header starts with zero height and GONE.
        applyHeight(0);
    }

    public View getContentView() {
        return contentView;
    }

    public MapView getMapView() {
        return mapView;
    }

    public MapState getMapState() {
        return mapState;
    }

    public void setFilterConditions(HotelFilterConditions filterConditions) {
        this.filterConditions = filterConditions;
    }

    public void setmListener(MapChange listener) {
        mListener = listener;
    }

    /**
     * The places are copied into the widget's own list, so later changes to the caller's list do
     * not touch the labels; null leaves the row empty.
     */
    public void setPoiList(List<HotelFilters.PoisBean> pois) {
        poiList.clear();
        if (pois != null) {
            poiList.addAll(pois);
        }
        invalidatePois();
    }

    /**
     * Null clears the mark; all labels are rebuilt so their selected flag follows.
     */
    public void setSelectPoi(HotelFilters.PoisBean poi) {
        selectPoi = poi;
        invalidatePois();
    }

    public void hideMap(boolean isClick) {
        mapState = MapState.HIDE;
        applyHeight(0);
        if (mListener != null) {
            mListener.hide();
        }
    }

    public void collapseMap(boolean isClick) {
        mapState = MapState.COLLAPSE;
        applyHeight(COLLAPSE_HEIGHT_DP);
        if (mListener != null) {
            mListener.collapse();
        }
    }

    public void expandMap(boolean isClick) {
        mapState = MapState.EXPAND;
        applyHeight(EXPAND_HEIGHT_DP);
        // isClick is the animate flag here, so a tap opens the app bar with animation and any
        // other expand jumps open.
        appBarLayout.setExpanded(true, isClick);
        if (mListener != null) {
            mListener.expand();
        }
        // The list reloads with the map's page size and conditions.
        if (filterConditions != null) {
            filterConditions.notifyConditionsChanged();
        }
    }

    /**
     * Each of these forwards the host's lifecycle step to the MapView.
     */
    public void onStart() {
        mapView.onStart();
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onStop() {
        mapView.onStop();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    private void applyHeight(int dp) {
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // A view that is not yet attached has no layout params, so full-width params are made; the
        // height is set on the next line either way.
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = DensityUtil.dip2px(dp);
        contentView.setLayoutParams(lp);
        // Zero dp also hides the view, so it takes no room in the app bar; any other height shows
        // it.
        contentView.setVisibility(dp == 0 ? View.GONE : View.VISIBLE);
    }

    private void invalidatePois() {
        // Every call rebuilds all labels, one inflated view per place.
        llPois.removeAllViews();
        for (final HotelFilters.PoisBean poi : poiList) {
            TextView label = (TextView) LayoutInflater.from(activity).inflate(R.layout.qh_item_hotel_nice_room_text, llPois, false);
            label.setText(poi.getName());
            // Places are matched by id, not by reference, so a copy of the selected place still
            // marks its label.
            label.setSelected(selectPoi != null && poi.getId().equals(selectPoi.getId()));
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a FragmentActivity yields the shared view model; in any other activity
                    // a tap does nothing.
                    if (activity instanceof FragmentActivity) {
                        HotelFilterViewModel viewModel = ViewModelProviders.of((FragmentActivity) activity).get(HotelFilterViewModel.class);
                        viewModel.selectedPoi.setValue(poi);
                    }
                }
            });
            llPois.addView(label);
        }
    }
}
