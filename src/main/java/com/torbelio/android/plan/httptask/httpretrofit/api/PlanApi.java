/*
 * Declares Retrofit endpoints for the user's plans: paged listing, deleting by id, and leaving a
 * shared plan. Responses arrive as HttpResult inside an Observable, and the delete and quit calls
 * carry a String payload.
 */
package com.torbelio.android.plan.httptask.httpretrofit.api;

import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.httptask.httpretrofit.HttpResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PlanApi {

    /**
     * 获取我的计划列表
     * @param page
     * @param delete_flag
     * @param pageSize
     * @return
     */
    @GET("/plan/route/get_list")
    Observable<HttpResult<List<Plan>>> getMyPlanList(@Query("page") int page, @Query("delete_flag") int delete_flag,
            @Query("pagesize") int pageSize);

    /**
     * Calls the same list path as getMyPlanList but sends only delete_flag, typed as a String,
     * with no page or pagesize query.
     */
    @GET("/plan/route/get_list")
    Observable<HttpResult<List<Plan>>> getAllPlan4FirstInstall(@Query("delete_flag") String whitOrWhitOutSubscribe);

    /**
     * 删除计划
     * @param planId
     * @return
     */
    @GET("/plan/route/delete")
    Observable<HttpResult<String>> delPlanByid(@Query("id") String planId);

    /**
     * 退出行程共享
     *
     * @param planId
     * @return
     */
    @GET("/plan/partner/quit")
    Observable<HttpResult<String>> quitPlanTogether(@Query("plan_id") String planId);

}
