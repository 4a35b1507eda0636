package com.torbelio.android.plan.httptask.request;

import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

/**
 * The older screens' request factory. Each request is the one CommonHttpUtil builds for the same
 * call of the plan server.
 */
public class BootRequest {

    /** The activity of the plan screens (banner, open flag). */
    public static HttpTaskParams getActivityDetail() {
        return CommonHttpUtil.getActivityDetail();
    }

    /** Adds a partner, by user name, to the plan. */
    public static HttpTaskParams addPlanTogetherUser(String planId, String userName) {
        return CommonHttpUtil.addPlanTogether(planId, userName);
    }

    /** The detail of a hotel of the hotel list, priced for the stay. */
    public static HttpTaskParams getHotelDetail(String hotelId, String checkinTime) {
        return CommonHttpUtil.getPlanHotelByDetailAndTime(hotelId, checkinTime);
    }

    /** The detail of a hotel of the plan, priced for the stay. */
    public static HttpTaskParams getPlanHotelDetail(String planHotelId, String checkinTime) {
        return CommonHttpUtil.getPlanHotel(planHotelId, checkinTime);
    }

    /** When the plan changed last on the server. */
    public static HttpTaskParams getPlanUpdateTime(String planId) {
        return CommonHttpUtil.getPlanCacheTime(planId);
    }

    /** The deals of a place. */
    public static HttpTaskParams getPoiDeals(String poiId) {
        return CommonHttpUtil.getPoiDetailDealHttpTask(poiId);
    }

    /** Cities whose name holds the keyword. */
    public static HttpTaskParams getSearchCityRequest(String keyword) {
        return CommonHttpUtil.getDestListByKeyword(keyword, "city");
    }

    /** Places of the city whose name holds the keyword. */
    public static HttpTaskParams getSearchPoiRequest(String keyword, String cityId) {
        return CommonHttpUtil.getPoiListBySearch(keyword, cityId);
    }

    /** Saves a place of the plan with its coordinates and pictures. */
    public static HttpTaskParams updatePlanPoi(String planId, String onedayId, PlanPoi poi, String addpictures, String delpictures) {
        return CommonHttpUtil.updatePoiLatLon(planId, onedayId, poi, addpictures, delpictures);
    }

    /** Saves a hotel of the plan with its coordinates and pictures. */
    public static HttpTaskParams updatePlanHotel(String planId, String onedayId, PlanHotel hotel, String addpictures, String delpictures) {
        return CommonHttpUtil.updateHotelLatLon(planId, onedayId, hotel, addpictures, delpictures);
    }
}
