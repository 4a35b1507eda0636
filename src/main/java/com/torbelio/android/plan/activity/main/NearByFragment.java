package com.torbelio.android.plan.activity.main;

import android.view.View;

/**
 * The plan's nearby tab under its older name, as NearByFragment$$ViewBinder binds it: the views of
 * the older layout are kept here, and its two retry buttons reload the places or the location.
 */
public class NearByFragment extends NearbyFragment {

    View mIbRecommend;
    View mIbMap;
    View mListView;
    View pbLoadding;
    View ivTrip;
    View tvFailedInfo;
    View lvCitys;
    View llInChina;
    View llData;
    View mSwipeRefreshLayout;
    View btnNoDataRefresh;
    View llLoadLoaction;
    View llLocationResult;
    View mThreeTitleBarView;
    View vShadow;

    void onDataFailedRefresh() {
        onRefresh();
    }

    /** MenuDrawerFragment's switch to this page: its first showing starts the location. */
    void onShow() {
        onHiddenChanged(false);
    }

    void onLocationFailedRefresh() {
        loadLocation();
    }
}
