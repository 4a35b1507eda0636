/*
 * Declares Retrofit GET endpoints for question lists: hot, plan-related, asked by the user,
 * followed and answered. Each list is paged by page and returns a QuestionList in HttpResult
 * inside an Observable.
 */
package com.torbelio.android.plan.httptask.httpretrofit.api;

import com.torbelio.android.plan.bean.QuestionList;
import com.torbelio.android.plan.httptask.httpretrofit.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ToolboxApi {

    /**
     * Only the hot and related lists also filter by plan_id.
     */
    @GET("/plan/ask/hot")
    Observable<HttpResult<QuestionList>> getHotQuestionList(@Query("page") int page, @Query("plan_id") String planId);

    @GET("/plan/ask/relation")
    Observable<HttpResult<QuestionList>> getPlanQuestionList(@Query("page") int page, @Query("plan_id") String planId);

    @GET("/plan/ask/my")
    Observable<HttpResult<QuestionList>> getMyQuestionList(@Query("page") int page);

    @GET("/plan/ask/attention")
    Observable<HttpResult<QuestionList>> getMyFollow(@Query("page") int page);

    @GET("/plan/ask/myanswe")
    Observable<HttpResult<QuestionList>> getMyAnswer(@Query("page") int page);
}
