/*
 * Requests the nice-room block for a set of stay conditions and passes the answer to an attached
 * view. A caller attaches a view and its activity, calls loadNiceRoomData, and dettaches when the
 * screen goes away. Answers that arrive after dettach, or while the activity is finishing, are
 * dropped.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.bean.list.HotelNiceRoom;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import java.util.Map;

import rx.functions.Action1;

/**
 * Reloads the "nice rooms" block of the list for another price range (params start/end).
 */
public class HotelLoadNiceRoomPresenter {

    public interface LoadNiceRoomView {
        void onLoadNiceRoomDataSuccess(HotelNiceRoom rooms);
    }

    private LoadNiceRoomView view;
    private Activity activity;

    public void attach(LoadNiceRoomView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void dettach() {
        view = null;
        activity = null;
    }

    /**
     * Without a network the method returns at once and the view hears nothing. Defaults go in
     * first and the caller's params override them. from_key is set last, so any from_key passed in
     * is replaced.
     */
    public void loadNiceRoomData(Map<String, String> requestParams) {
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        Map<String, String> params = HotelHtpUtil.getDefaultParams();
        if (requestParams != null) {
            params.putAll(requestParams);
        }
        params.put("from_key", HotelModuleConsts.HOTEL_FROM_NICE_ROOM);
        QyerRequest<HotelNiceRoom> request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_CITY_SPECIAL_LIST, HotelNiceRoom.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelNiceRoom>() {
            @Override
            public void call(HotelNiceRoom rooms) {
                // The view and activity are read when the answer arrives, not when the request was
                // sent, so a dettach in between stops delivery.
                if (rooms != null && view != null && activity != null && !activity.isFinishing()) {
                    view.onLoadNiceRoomDataSuccess(rooms);
                }
            }
        }, new JoyErrorAction() {
            // Failures get only JoyErrorAction's own handling; the view is never told.
            @Override
            public void call(JoyError error) {
                super.call(error);
            }
        });
    }
}
