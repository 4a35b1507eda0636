/*
 * Builds each Retrofit API proxy lazily on first request and caches it in a static field, so each
 * of the four getters creates its proxy once and returns the same instance on later calls. Every
 * proxy comes from HttpMethods.initRetrofit called with the same argument, true.
 */
package com.torbelio.android.plan.httptask.httpretrofit;

import com.torbelio.android.plan.httptask.httpretrofit.api.DiscoverApi;
import com.torbelio.android.plan.httptask.httpretrofit.api.MoreApi;
import com.torbelio.android.plan.httptask.httpretrofit.api.PlanApi;
import com.torbelio.android.plan.httptask.httpretrofit.api.ToolboxApi;

public class PlanService {

    private static PlanApi     mPlanApi;
    private static DiscoverApi mDiscoverApi;
    private static MoreApi     mMoreApi;
    private static ToolboxApi  mToolboxApi;

    public static PlanApi getPlanApi() {
        if (mPlanApi == null) {
            // Creation happens only while the field is still null; later calls skip this branch
            // and return the cached proxy.
            mPlanApi = HttpMethods.initRetrofit(true).create(PlanApi.class);
        }
        return mPlanApi;
    }

    public static DiscoverApi getDiscoverApi() {
        if (mDiscoverApi == null) {
            mDiscoverApi = HttpMethods.initRetrofit(true).create(DiscoverApi.class);
        }
        return mDiscoverApi;
    }

    public static MoreApi getMoreApi() {
        if (mMoreApi == null) {
            mMoreApi = HttpMethods.initRetrofit(true).create(MoreApi.class);
        }
        return mMoreApi;
    }

    public static ToolboxApi getToolboxApi() {
        if (mToolboxApi == null) {
            mToolboxApi = HttpMethods.initRetrofit(true).create(ToolboxApi.class);
        }
        return mToolboxApi;
    }
}
