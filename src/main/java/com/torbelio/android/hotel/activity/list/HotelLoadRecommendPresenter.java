/*
 * Fetches recommended hotels for a list and passes them to an attached view. Attach before loading
 * and dettach when the screen goes away. An answer that arrives with no view, no activity or a
 * finishing activity is dropped. Before delivery, the nested list and toplist parts are copied up
 * to the answer's own fields.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.hotel.bean.channel.SearchHotel;
import com.torbelio.android.hotel.http.HotelApi;

import java.util.Map;

import rx.functions.Action1;

/**
 * Loads the recommended hotels shown under a list with few results (the merged list request
 * with the recommendation flag) and hands them to the view with list and toplists filled in.
 */
public class HotelLoadRecommendPresenter {

    public interface LoadRecommendView {
        void onLoadRecommendDataSuccess(SearchHotel recommendHotels);
    }

    private LoadRecommendView view;
    private Activity activity;

    public void attach(LoadRecommendView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void dettach() {
        view = null;
        activity = null;
    }

    /**
     * The params go into the request unchanged, with no defaults added. Without a network the call
     * returns and nothing reaches the view.
     */
    public void loadRecommendData(Map<String, String> params) {
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        QyerRequest<SearchHotel> request = QyerReqFactory.newGet(HotelApi.URL_APP_API_FETCH, SearchHotel.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<SearchHotel>() {
            @Override
            public void call(SearchHotel searchHotel) {
                if (searchHotel == null || view == null || activity == null || activity.isFinishing()) {
                    return;
                }
                // The view reads getList and getSelection_list, so each nested part is lifted up
                // when it is present. A missing part leaves the top-level field as it was parsed.
                if (searchHotel.getSearchList() != null) {
                    searchHotel.setList(searchHotel.getSearchList().getList());
                }
                if (searchHotel.getSearchTopic() != null) {
                    searchHotel.setSelection_list(searchHotel.getSearchTopic().getSelection_list());
                }
                view.onLoadRecommendDataSuccess(searchHotel);
            }
        }, new JoyErrorAction() {
            // Errors get only JoyErrorAction's default handling; the view is not called.
            @Override
            public void call(JoyError error) {
                super.call(error);
            }
        });
    }
}
