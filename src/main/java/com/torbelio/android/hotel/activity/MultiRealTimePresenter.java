/*
 * Joins the map's hotel ids into one hotel_ids parameter and sends a single GET, built on the
 * module defaults plus the caller's parameters. For each returned price entry whose id is a map
 * key, the entry's suppliers and price spread are stored on that item. The view is held between
 * attach and dettach. getMultiRealTimeView swaps in a do-nothing view, so a response that arrives
 * after dettach still runs safely without reaching the screen.
 */
package com.torbelio.android.hotel.activity;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.utils.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.HotelMultiRealTimePriceList;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Loads the live prices of the hotels of a list and writes them into the hotel items (looked up
 * by hotel id), then tells the view once.
 */
public class MultiRealTimePresenter {

    public interface MultiRealTimeView {
        void onLoadMultiRealTimeSuccess();
    }

    private MultiRealTimeView multiRealTimeView;

    public void attach(MultiRealTimeView view) {
        multiRealTimeView = view;
    }

    public void dettach() {
        multiRealTimeView = null;
    }

    public MultiRealTimeView getMultiRealTimeView() {
        // A detached view gets no callbacks.
        return multiRealTimeView != null ? multiRealTimeView : new MultiRealTimeView() {
            @Override
            public void onLoadMultiRealTimeSuccess() {
            }
        };
    }

    /**
     * @param hotelHashMap hotel id to item, the ids sent
     * @param extraParams  the list's request parameters (checkin, checkout, guests, from_key)
     */
    public void loadRealTimePrice(final HashMap<String, HotelSubItem> hotelHashMap, Map<String, String> extraParams, List<? extends HotelSubItem> hotels) {
        // Offline, or with no ids, nothing is sent and the view hears nothing.
        if (DeviceUtil.isNetworkDisable() || hotelHashMap == null || hotelHashMap.isEmpty()) {
            return;
        }
        // Ids follow the map's iteration order, comma-separated; e.g. keys 12 and 34 give "12,34"
        // or "34,12".
        StringBuilder ids = new StringBuilder();
        for (String id : hotelHashMap.keySet()) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(id);
        }
        // Caller values override defaults with the same key. hotel_ids is put afterwards, so it
        // always replaces any caller value.
        Map<String, String> params = HotelHtpUtil.getDefaultParams();
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        params.put("hotel_ids", ids.toString());
        // The list-all source is used only when neither the defaults nor the caller gave a
        // from_key.
        if (!params.containsKey("from_key")) {
            params.put("from_key", HotelModuleConsts.HOTEL_LIST_GET_ALL);
        }
        // The token is sent only for a logged-in user; with no login service set, the request goes
        // without it.
        if (QyHotelConfig.getLoginService() != null && QyHotelConfig.getLoginService().isLogin()) {
            params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        }
        QyerRequest<HotelMultiRealTimePriceList> request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_MULTI_REAL_TIME_PRICE, HotelMultiRealTimePriceList.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelMultiRealTimePriceList>() {
            @Override
            public void call(HotelMultiRealTimePriceList priceList) {
                // A null or empty answer leaves every item unchanged and skips the view callback.
                if (priceList == null || CollectionUtil.isEmpty(priceList.getPrice_list())) {
                    return;
                }
                for (HotelMultiRealTimePriceList.PriceListBean bean : priceList.getPrice_list()) {
                    // Entries whose hotel id is not a key of the map are ignored.
                    HotelSubItem item = hotelHashMap.get(bean.getHotel_id());
                    if (item != null) {
                        item.setDynamicSuppliers(bean.getList(), bean.getPrice_spread());
                    }
                }
                // Runs once per response, after all matching items are updated, even if no id
                // matched.
                getMultiRealTimeView().onLoadMultiRealTimeSuccess();
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError error) {
                // Failures go only to the base error action; the view is not told.
                super.call(error);
            }
        });
    }
}
