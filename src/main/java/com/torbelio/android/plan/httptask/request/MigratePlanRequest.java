package com.torbelio.android.plan.httptask.request;

import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.httptask.httputils.BaseHttpUtil;
import com.torbelio.android.plan.httptask.httputils.DiscoverHttpUtil;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;

/**
 * The older screens' plan requests, built by the PlanHttpUtil factories of the same endpoints;
 * create() moves the device's guest plans to the logged-in user (plan/route/migrate).
 */
public final class MigratePlanRequest {

    private MigratePlanRequest() {
    }

    /** The guest plans of this device become the logged-in user's. */
    public static HttpTaskParams create() {
        HttpTaskParams params = BaseHttpUtil.getBasePostParams("https://open.travelapi.example/plan/route/migrate");
        params.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        return params;
    }

    /** The plan with its days; withSegment only names the first load of a screen. */
    public static HttpTaskParams getPlanDetail(String planId, boolean withSegment) {
        return PlanHttpUtil.getPlanDetailById(planId);
    }

    public static HttpTaskParams addOneDay(String planId) {
        return PlanHttpUtil.addPlanOneDay(planId);
    }

    public static HttpTaskParams deleteOneDay(String planId, String onedayId) {
        return PlanHttpUtil.delPlanOneDayByIds(planId, onedayId);
    }

    public static HttpTaskParams getWeather(String planId) {
        return PlanHttpUtil.getPlanWeatherById(planId);
    }

    /** A page of the plan library: the editor's pick (isRecommend) or the country list. */
    public static HttpTaskParams buildRequest(boolean isRecommend, int page) {
        return DiscoverHttpUtil.getDiscoverList(page, isRecommend);
    }
}
