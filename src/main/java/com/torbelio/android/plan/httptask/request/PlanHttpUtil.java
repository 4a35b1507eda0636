/*
 * Forwards each of the older screens' calls unchanged to the httputils PlanHttpUtil factory for
 * the same endpoint, so both classes build identical params. The class keeps no state, and its
 * methods may be called in any order.
 */
package com.torbelio.android.plan.httptask.request;

import com.rentalor.http.params.HttpTaskParams;

/**
 * The older screens' names for the plan requests; each is built by the PlanHttpUtil factory of
 * the same endpoint.
 */
public final class PlanHttpUtil {

    /**
     * Private, so the class is used only through its static methods.
     */
    private PlanHttpUtil() {
    }

    public static HttpTaskParams getPlanDetail(String planId) {
        // The httputils class is named in full because this class has the same simple name, so
        // importing it would clash.
        return com.torbelio.android.plan.httptask.httputils.PlanHttpUtil.getPlanDetailById(planId);
    }

    public static HttpTaskParams addOneDay(String planId) {
        return com.torbelio.android.plan.httptask.httputils.PlanHttpUtil.addPlanOneDay(planId);
    }

    public static HttpTaskParams oneDayDetailRequest(String planId, String onedayId) {
        return com.torbelio.android.plan.httptask.httputils.PlanHttpUtil.getOneDayDetail(planId, onedayId);
    }

    /** The day's new order: a JSON list of SortEvent. */
    public static HttpTaskParams sortEventsRequest(String planId, String sortList) {
        // sortList is passed through as the ready JSON string; no conversion happens here.
        return com.torbelio.android.plan.httptask.httputils.PlanHttpUtil.getOneDayEventSort(planId, sortList);
    }

    public static HttpTaskParams deleteEventRequest(String planId, String onedayId, String ids) {
        return com.torbelio.android.plan.httptask.httputils.PlanHttpUtil.getDeleteOnedayEvent(planId, onedayId, ids);
    }

    public static HttpTaskParams getTogetherUsers(String planId) {
        return com.torbelio.android.plan.httptask.httputils.PlanHttpUtil.getPlanTogetherList(planId);
    }

    public static HttpTaskParams quitSharedPlan(String planId) {
        return com.torbelio.android.plan.httptask.httputils.PlanHttpUtil.quitPlanTogether(planId);
    }

    /**
     * Arguments keep their order, userId before planId, and the int permission is handed on
     * unchanged.
     */
    public static HttpTaskParams changePermission(String userId, String planId, int permission) {
        return com.torbelio.android.plan.httptask.httputils.PlanHttpUtil.editPlanTogether(userId, planId, permission);
    }
}
