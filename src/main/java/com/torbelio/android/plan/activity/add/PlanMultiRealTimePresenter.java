/*
 * Fetches live prices for several hotels in one GET request and copies the first positively priced
 * supplier's price and link into caller-owned objects keyed by hotel id. It then notifies the
 * attached view through onLoadMultiRealTimeSuccess. loadRealTimePrice4Events updates EventInfo
 * entries, and the two loadRealTimePrice4PlanList overloads update HotelDetail entries. The list
 * overload only builds the comma-joined id string and then delegates. Each loader returns without
 * sending a request when the network is off or no ids are given. setSuppliers makes the per-hotel
 * supplier choice for both response handlers.
 */
package com.torbelio.android.plan.activity.add;

import android.text.TextUtils;

import com.rentalor.util.TextUtil;
import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.ui.BaseApplication;
import com.joy.utils.CollectionUtil;
import com.joy.utils.DeviceUtil;
import com.torbelio.android.hotel.activity.MultiRealTimePresenter;
import com.torbelio.android.hotel.bean.hotel.HotelMultiRealTimePriceList;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.HotelDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class PlanMultiRealTimePresenter extends MultiRealTimePresenter {


    /**
     * The keys of hotelHashMap must match the hotel_id values in the response; the map values are
     * changed in place from the callback.
     */
    public void loadRealTimePrice4Events(final HashMap<String, EventInfo> hotelHashMap, Map<String, String> extraParams, String hotelIds) {
        if (DeviceUtil.isNetworkDisable(BaseApplication.getContext())) {
            return;
        }

        if (TextUtils.isEmpty(hotelIds)) {
            return;
        }
        // Drops a single trailing comma, e.g. "101,205," becomes "101,205"; commas elsewhere are
        // left alone.
        if (hotelIds.lastIndexOf(",") == hotelIds.length() - 1) {
            hotelIds = hotelIds.substring(0, hotelIds.length() - 1);
        }

        Map<String, String> params = HotelHtpUtil.getDefaultParams();
        // Order matters here: extraParams overrides the defaults, and hotel_ids and oauth_token
        // are put last so extraParams cannot replace either of them.
        params.putAll(extraParams);
        params.put("hotel_ids", hotelIds);
        params.put("oauth_token", QyerApplication.getUserManager().getUserToken());

        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_MULTI_REAL_TIME_PRICE, HotelMultiRealTimePriceList.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelMultiRealTimePriceList>() {
            @Override
            public void call(HotelMultiRealTimePriceList priceListBeans) {
                // A missing or empty price list returns without notifying the view.
                if (priceListBeans == null || CollectionUtil.isEmpty(priceListBeans.getPrice_list())) {
                    return;
                }
                for (int i = 0; i < priceListBeans.getPrice_list().size(); i++) {
                    HotelMultiRealTimePriceList.PriceListBean bean = priceListBeans.getPrice_list().get(i);
                    EventInfo eventInfo = hotelHashMap.get(bean.getHotel_id());
                    // Prices for hotels that are not in the map are ignored.
                    if (eventInfo == null) {
                        continue;
                    }
                    //获取价格信息列表，取最低价格
                    Supplier currentSuppler = setSuppliers(bean.getList());
                    if (currentSuppler != null) {
                        // intValue truncates any fraction, e.g. a price of 499.9 is stored as
                        // "499".
                        int minPrice = currentSuppler._getPriceBigDicmal().intValue();
                        // A zero price or an empty URL leaves the event's existing values
                        // untouched, unlike the plan-list handler, which overwrites them.
                        if (0 != minPrice) {
                            eventInfo.setPrice(String.valueOf(minPrice));
                        }
                        if (TextUtil.isNotEmpty(currentSuppler.getUrl())) {
                            eventInfo.setHref(currentSuppler.getUrl());
                        }
                    }
                }
                // Reached even when no response entry matched the map.
                getMultiRealTimeView().onLoadMultiRealTimeSuccess();
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }



    public void loadRealTimePrice4PlanList(final HashMap<String, HotelDetail> hotelHashMap, Map<String, String> extraParams, String hotelIds) {
        if (DeviceUtil.isNetworkDisable(BaseApplication.getContext())) {
            return;
        }
        if (TextUtils.isEmpty(hotelIds)) {
            return;
        }
        if (hotelIds.lastIndexOf(",") == hotelIds.length() - 1) {
            hotelIds = hotelIds.substring(0, hotelIds.length() - 1);
        }
        Map<String, String> params = HotelHtpUtil.getDefaultParams();
        params.putAll(extraParams);
        params.put("hotel_ids", hotelIds);
        params.put("oauth_token", QyerApplication.getUserManager().getUserToken());
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_MULTI_REAL_TIME_PRICE, HotelMultiRealTimePriceList.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request, "qyer/hotel/multi_price_list").subscribe(new Action1<HotelMultiRealTimePriceList>() {
            @Override
            public void call(HotelMultiRealTimePriceList priceListBeans) {
                if (priceListBeans == null || CollectionUtil.isEmpty(priceListBeans.getPrice_list())) {
                    return;
                }
                for (int i = 0; i < priceListBeans.getPrice_list().size(); i++) {
                    HotelMultiRealTimePriceList.PriceListBean bean = priceListBeans.getPrice_list().get(i);
                    HotelDetail hotelSearch = hotelHashMap.get(bean.getHotel_id());
                    if (hotelSearch == null) {
                        continue;
                    }
                    //获取价格信息列表，取最低价格
                    Supplier currentSuppler = setSuppliers(bean.getList());
                    // When no supplier has a positive price, the hotel is reset to price 0 and an
                    // empty href, so values from an earlier load are cleared.
                    hotelSearch.setPrice(currentSuppler == null ? 0 : currentSuppler._getPriceBigDicmal().intValue());
                    hotelSearch.setHref(currentSuppler == null ? "" : currentSuppler.getUrl());
                }
                getMultiRealTimeView().onLoadMultiRealTimeSuccess();
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }


    public void loadRealTimePrice4PlanList(final HashMap<String, HotelDetail> hotelHashMap, Map<String, String> extraParams, List<HotelDetail> hotels) {
        if (DeviceUtil.isNetworkDisable(BaseApplication.getContext())) {
            return;
        }
        if (CollectionUtil.isEmpty(hotels)) {
            return;
        }
        StringBuilder hotelsIds = new StringBuilder();
        for (HotelDetail detail : hotels) {
            hotelsIds.append(detail.getId());
            hotelsIds.append(',');
        }
        // Strips the final comma from the joined ids, e.g. ids 12 and 34 give "12,34," and then
        // "12,34". The delegate's own trailing-comma check then finds nothing to remove.
        String hotelIds = hotelsIds.toString().replaceAll(",$", "");
        loadRealTimePrice4PlanList(hotelHashMap, extraParams, hotelIds);
    }

    /**
     * 设置列表供应商
     */
    private Supplier setSuppliers(List<Supplier> suppliers) {
        // Sorts the list in place by Supplier's natural ordering, then returns the first supplier
        // in that order whose price is above zero. index starts at the list size, so when no price
        // is positive the sublist is empty and null is returned. For example, sorted prices 0, 0,
        // 320, 450 give index 2 and the 320 supplier. A null or empty list also returns null.
        if (CollectionUtil.size(suppliers) > 0) {
            Collections.sort(suppliers);
            final List<Integer> mPriceList = new ArrayList<>();
            List<Supplier> prices;
            int index = suppliers.size();
            boolean pricePositionFlag = true;
            for (int i = 0; i < suppliers.size(); i++) {
                if (suppliers.get(i)._getPriceBigDicmal().doubleValue() > 0) {
                    mPriceList.add(suppliers.get(i)._getPriceBigDicmal().intValue());
                    if (pricePositionFlag) {
                        pricePositionFlag = false;
                        index = i;
                    }
                }
            }
            prices = suppliers.subList(index, suppliers.size());
            if (CollectionUtil.isNotEmpty(prices) && prices.get(0)._getPriceBigDicmal().doubleValue() > 0) {
                return prices.get(0);
            }
        }
        return null;
    }

    @Override
    public void dettach() {
        super.dettach();
    }
}
