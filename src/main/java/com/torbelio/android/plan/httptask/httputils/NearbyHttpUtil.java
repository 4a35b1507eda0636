/*
 * Builds requests for nearby-place lists and recommendations, and for appending a place to one day
 * of a plan. The two list methods fill identical fields and differ only in endpoint and base
 * builder: one uses the POST builder, the other the GET no-location builder. The recommendation
 * method wraps its params in a new HttpTask, while the other methods return the params themselves.
 */
package com.torbelio.android.plan.httptask.httputils;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.httptask.HttpApi;

public class NearbyHttpUtil extends BaseHttpUtil {

    /**
     * 获取附近地点列表
     */
    @Deprecated
    public static HttpTaskParams getNearbyPoiTask(final int cateid, final int tagid, final int distance, int order, int page,
                                                  double lat, double lng, String planId) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://open.tripplan.example/plan/poi/nearby");
        // Category and tag ids are sent only when they are positive, so 0 means no filter; for
        // example, cateid 0 and tagid 5 send only tagid=5.
        if (cateid > 0) {
            httpTaskParams.addParam("cateid", cateid + "");
        }
        if (tagid > 0) {
            httpTaskParams.addParam("tagid", tagid + "");
        }
        httpTaskParams.addParam("distance", distance + "");
        httpTaskParams.addParam("page", page + "");
        httpTaskParams.addParam("order", order + "");
        httpTaskParams.addParam("plan_id", planId);
        // Page size is fixed at 20, so page counts pages of 20 results.
        httpTaskParams.addParam("limit", "20");
        // 经纬度都有值时才带上位置
        if (lat != 0 && lng != 0) {
            httpTaskParams.addParam("lat", lat + "");
            httpTaskParams.addParam("lng", lng + "");
        }
        return httpTaskParams;
    }

    public static HttpTaskParams getNearbyPoiAround(final int cateid, final int tagid, final int distance, int order, int page,
                                                    double lat, double lng, String planId) {
        // Same fields and rules as getNearbyPoiTask, but sent through the GET no-location builder
        // to the "around" endpoint.
        HttpTaskParams httpTaskParams = getBaseGetParamsNoLoc("https://open.tripplan.example/plan/poi/around");
        if (cateid > 0) {
            httpTaskParams.addParam("cateid", cateid + "");
        }
        if (tagid > 0) {
            httpTaskParams.addParam("tagid", tagid + "");
        }
        httpTaskParams.addParam("distance", distance + "");
        httpTaskParams.addParam("page", page + "");
        httpTaskParams.addParam("order", order + "");
        httpTaskParams.addParam("plan_id", planId);
        httpTaskParams.addParam("limit", "20");
        // 经纬度都有值时才带上位置
        if (lat != 0 && lng != 0) {
            httpTaskParams.addParam("lat", lat + "");
            httpTaskParams.addParam("lng", lng + "");
        }
        return httpTaskParams;
    }

    /**
     * 周边推荐: one place of the category near the point, none of the ids recommended before (comma
     * separated). The caller sets the task's listener and executes it.
     */
    public static HttpTask getRecommendTask(double lat, double lng, int cateId, String exceptIds, String planId) {
        HttpTaskParams httpTaskParams = getBasePostParams(HttpApi.URL_OTHER_POI_NEARBY_RECOMMEND);
        // Here lat and lng are always sent, even when they are 0, unlike the list methods.
        httpTaskParams.addParam("lat", lat + "");
        httpTaskParams.addParam("lng", lng + "");
        httpTaskParams.addParam("cateid", cateId + "");
        httpTaskParams.addParam("exceptids", exceptIds);
        httpTaskParams.addParam("plan_id", planId);
        return new HttpTask(httpTaskParams);
    }

    /**
     * 行程添加该poi
     */
    public static HttpTaskParams getAddNearbyPoiTask(String planId, String onedayId, PlanPoi planPoi) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://open.tripplan.example/plan/poi/append");
        // The token is read from the user manager when the request is built.
        httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        httpTaskParams.addParam("plan_id", planId);
        httpTaskParams.addParam("oneday_id", onedayId);
        // Both title and pid come from getPoiDetail(), so a PlanPoi whose detail is null throws
        // NullPointerException here.
        httpTaskParams.addParam("title", planPoi.getPoiDetail().getPoiNameStr());
        httpTaskParams.addParam("pid", planPoi.getPoiDetail().getId());
        return httpTaskParams;
    }

}
