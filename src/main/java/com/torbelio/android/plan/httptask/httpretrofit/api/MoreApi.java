/*
 * Declares two Retrofit GET endpoints, each wrapped in HttpResult inside an Observable: a count of
 * new notifications since a given start time, and a forced-update check for a version string.
 */
package com.torbelio.android.plan.httptask.httpretrofit.api;

import com.torbelio.android.plan.bean.MustUpdate;
import com.torbelio.android.plan.httptask.httpretrofit.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MoreApi {

    /**
     * 获得最新通知数
     * @param local_time
     * @return
     */
    @GET("/plan/push/has_new")
    Observable<HttpResult<Integer>> getHasNewNitification(@Query("starttime") long local_time);

    /**
     * 检查强制更新
     * @param version
     * @return
     */
    @GET("/plan/version/check")
    Observable<HttpResult<MustUpdate>> getMustUpdate(@Query("version") String version);
}
