package com.torbelio.android.plan.httptask.request;

import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;

/**
 * Requests of the review screens under the names the place detail's review tab asks for them.
 */
public class CommentRequest {

    /**
     * The signed-in user's own review of a place → Comment. The server knows the user by the token
     * the request carries, so userId only names whose review is meant.
     */
    public static HttpTaskParams getPoiComments(String userId, String poiId) {
        return PlanHttpUtil.getCommentDetailPath(poiId);
    }
}
