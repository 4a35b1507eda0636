package com.torbelio.android.plan.parser;

import com.rentalor.util.GsonUtils;
import com.torbelio.android.plan.bean.CityWeather;
import com.torbelio.android.plan.bean.PlanLibrary.PlanEntity;
import com.torbelio.android.plan.bean.SimplePlan;
import com.torbelio.android.plan.httptask.response.OneDayResponse;
import com.torbelio.android.plan.httptask.response.PlanResponse;
import com.torbelio.android.plan.httptask.response.QyerResponse;

import org.json.JSONObject;

import java.util.List;

/**
 * Reads the server's {status, info, data} replies into the older screens' responses. A reply that
 * can't be read gives a response in the broken-JSON state.
 */
public final class PlanParser {

    private PlanParser() {
    }

    /** A plan with its days (plan/route/preview) into getmSimplePlan. */
    public static PlanResponse parsePlan(String json) {
        PlanResponse response = new PlanResponse();
        JSONObject data = read(response, json);
        if (data != null) {
            response.setDataStr(data.toString());
            response.setmSimplePlan(GsonUtils.fromJson(data.toString(), SimplePlan.class));
        }
        return response;
    }

    /** The plan after a day was added (plan/oneday/append): its days. */
    public static OneDayResponse parseAddOneDay(String json) {
        return parseDays(json);
    }

    /** The plan after days were deleted (plan/oneday/batch_delete): its days. */
    public static OneDayResponse parseDeleteOneDay(String json) {
        return parseDays(json);
    }

    /** The weather of the plan's cities (plan/weather/list): coming days and monthly averages. */
    public static PlanResponse parseWeather(String json) {
        PlanResponse response = new PlanResponse();
        JSONObject data = read(response, json);
        if (data != null) {
            CityWeather weather = GsonUtils.fromJson(data.toString(), CityWeather.class);
            response.setRecentlyWeatherList(weather.recently);
            response.setAvgWeatherList(weather.average);
            response.setCover(weather.cover);
        }
        return response;
    }

    /**
     * A page of the plan library into getLibraryList: the editor's pick answers a list, the
     * country list an object holding it under "list".
     */
    public static PlanResponse parsePlanResponse(String json) {
        PlanResponse response = new PlanResponse();
        try {
            JSONObject reply = new JSONObject(json);
            response.setStatus(reply.getInt("status"));
            response.setInfo(reply.optString("info"));
            if (response.isSuccess()) {
                Object data = reply.get("data");
                if (data instanceof JSONObject) {
                    data = ((JSONObject) data).get("list");
                }
                List<PlanEntity> plans = GsonUtils.getListFromJSON(data.toString(), PlanEntity.class);
                response.setLibraryList(plans);
                response.setTotal(plans.size());
            }
        } catch (Exception e) {
            response.setJsonBrokenStatus();
        }
        return response;
    }

    private static OneDayResponse parseDays(String json) {
        OneDayResponse response = new OneDayResponse();
        JSONObject data = read(response, json);
        if (data != null) {
            response.setDataStr(data.toString());
            response.setListOneDay(GsonUtils.fromJson(data.toString(), SimplePlan.class).getListOneDay());
        }
        return response;
    }

    /** Status and info into response; the data object when the reply is a success, else null. */
    private static JSONObject read(QyerResponse response, String json) {
        try {
            JSONObject reply = new JSONObject(json);
            response.setStatus(reply.getInt("status"));
            response.setInfo(reply.optString("info"));
            return response.isSuccess() ? reply.getJSONObject("data") : null;
        } catch (Exception e) {
            response.setJsonBrokenStatus();
            return null;
        }
    }
}
