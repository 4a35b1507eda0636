package com.torbelio.android.plan.json;

import com.rentalor.util.GsonUtils;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.bean.TogeTherUsers;
import com.torbelio.android.plan.httptask.response.HotelResponse;
import com.torbelio.android.plan.httptask.response.OneDayResponse;
import com.torbelio.android.plan.httptask.response.QyerResponse;
import com.torbelio.android.plan.httptask.response.TogetherResponse;

import org.json.JSONObject;

/**
 * Parses the plan server's {status, info, data} answers into the older screens' response types. An
 * answer that is no such JSON gives a response with the broken status.
 */
public class ResponseParser {

    /** A day: data holds the day (or only the id of the added event). */
    public static OneDayResponse parseOneDayResponse(String json) {
        OneDayResponse response = new OneDayResponse();
        JSONObject data = parseEnvelope(json, response);
        if (data != null) {
            response.setDataStr(data.toString());
            response.setEvent_id(data.optString("id"));
            response.setOneDay(GsonUtils.fromJson(data.toString(), OneDay.class));
        }
        return response;
    }

    /** A hotel of the plan, or a hotel of the hotel list (its detail alone) as one to add. */
    public static HotelResponse parseHotelResponse(String json) {
        HotelResponse response = new HotelResponse();
        JSONObject data = parseEnvelope(json, response);
        if (data != null) {
            PlanHotel planHotel = GsonUtils.fromJson(data.toString(), PlanHotel.class);
            if (!data.has("hotel_detail")) {
                planHotel.setHotel_detail(GsonUtils.fromJson(data.toString(), HotelDetail.class));
            }
            response.setPlanHotel(planHotel);
        }
        return response;
    }

    /** The answer of moving the device's guest plans to the logged-in user (plan/route/migrate). */
    public static QyerResponse parseMigratePlan(String json) {
        QyerResponse response = new QyerResponse();
        parseEnvelope(json, response);
        return response;
    }

    /** The partners of a plan (plan/partner/list): data holds the list. */
    public static TogetherResponse parseTogetherUsers(String json) {
        TogetherResponse response = parseTogetherResult(json);
        if (response.isSuccess()) {
            try {
                response.setUsersList(GsonUtils.getListFromJSON(new JSONObject(json.trim()).optString("data"), TogeTherUsers.class));
            } catch (Exception e) {
                response.setJsonBrokenStatus();
            }
        }
        return response;
    }

    /** The answer of a partner change (delete, quit): status and info alone. */
    public static TogetherResponse parseTogetherResult(String json) {
        TogetherResponse response = new TogetherResponse();
        parseEnvelope(json, response);
        return response;
    }

    /**
     * Fills status and info; returns data when the answer is a success with an object in it.
     */
    public static JSONObject parseEnvelope(String json, QyerResponse response) {
        try {
            JSONObject result = new JSONObject(json.trim());
            response.setStatus(result.getInt("status"));
            response.setInfo(result.optString("info"));
            return response.isSuccess() ? result.optJSONObject("data") : null;
        } catch (Exception e) {
            response.setJsonBrokenStatus();
            return null;
        }
    }
}
