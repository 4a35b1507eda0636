/*
 * Declares Retrofit endpoints for the video list and the user's collected videos, both paged by
 * page and limit.
 */
package com.torbelio.android.plan.httptask.httpretrofit.api;

import com.torbelio.android.plan.bean.Video;
import com.torbelio.android.plan.httptask.httpretrofit.HttpResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Unlike getVideoList, the collected list takes oauth_token as an explicit query argument, so the
 * caller must supply the token.
 */
public interface VideoApi {
    /**
     * 获取视频列表
     *
     * @param page
     * @param limit
     * @return
     */
    @GET("/plan/video/list")
    Observable<HttpResult<List<Video>>> getVideoList(@Query("page") int page, @Query("limit") int limit);

    /**
     * 获取视频收藏列表
     *
     * @param page
     * @param limit
     * @return
     */
    @GET("/plan/video/collect_list")
    Observable<HttpResult<List<Video>>> getCollectList(@Query("page") int page, @Query("limit") int limit, @Query("oauth_token") String oauth_token);
}
