/*
 * Declares Retrofit endpoints for discover content: paged plan-library lists and a video list.
 * Each returns an RxJava Observable of an HttpResult wrapper. Paths start with a slash, so
 * Retrofit resolves them from the host of its base URL.
 */
package com.torbelio.android.plan.httptask.httpretrofit.api;

import com.torbelio.android.plan.bean.PlanLibrary;
import com.torbelio.android.plan.bean.Video;
import com.torbelio.android.plan.httptask.httpretrofit.HttpResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface DiscoverApi {

    @GET("/plan/route/library_country")
    Observable<HttpResult<PlanLibrary>> getDiscoverList(@Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * Same paging pair as getDiscoverList, but the payload is a bare list of PlanEntity rather
     * than a whole PlanLibrary.
     */
    @GET("/plan/route/library_recommend")
    Observable<HttpResult<List<PlanLibrary.PlanEntity>>> getDiscoverRecommendList(@Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * 获取视频列表
     *
     * @param page
     * @param limit
     * @return
     */
    @GET("/plan/video/list")
    Observable<HttpResult<List<Video>>> getVideoList(@Query("page") int page, @Query("limit") int limit);
}
