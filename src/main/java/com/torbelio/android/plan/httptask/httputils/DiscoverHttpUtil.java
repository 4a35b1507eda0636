/*
 * Builds POST parameter sets for discover screens: plan-library pages, operation routes by id, and
 * videos. Each one starts from BaseHttpUtil's defaults and location.
 */
package com.torbelio.android.plan.httptask.httputils;

import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.plan.QyerApplication;

public class DiscoverHttpUtil extends BaseHttpUtil {

    /**
     * isGetRecommend picks the endpoint, and the page size is fixed at 10. Only the country list
     * gets a cache key: page 2 yields the country URL plus "?page=2", while recommend pages carry
     * none.
     */
    public static HttpTaskParams getDiscoverList(int page, boolean isGetRecommend) {
        HttpTaskParams params = null;
        if (isGetRecommend) {
            params = getBasePostParams("https://open.tripplanner.example/plan/route/library_recommend");
        } else {
            params = getBasePostParams("https://open.tripplanner.example/plan/route/library_country");
        }
        params.addParam("page", page + "");
        params.addParam("pagesize", "10");
        params.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        if (!isGetRecommend) {
            params.setCacheKey("https://open.tripplanner.example/plan/route/library_country" + "?page=" + page);
        }
        return params;
    }

    public static HttpTaskParams getOperationList(String ids) {
        HttpTaskParams params = getBasePostParams("https://open.tripplanner.example/plan/operation/routes");
        params.addParam("ids", ids);
        return params;
    }

    /**
     * 获取视频列表
     *
     * @param page
     * @return
     */
    public static HttpTaskParams getVideoList(int page) {
        HttpTaskParams params = getBasePostParams("https://open.tripplanner.example/plan/video/list");
        params.addParam("page", page + "");
        params.addParam("limit", "100");
        params.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        // The cache key appends page with no separator, so page 3 gives the video URL directly
        // followed by "3".
        params.setCacheKey("https://open.tripplanner.example/plan/video/list" + page);
        return params;
    }

}
