package com.torbelio.android.order.http;

import org.json.JSONObject;

/**
 * Reading the order servers' plain JSON answers ({status, info, data}).
 */
public class OrderReqFactory {

    public static final int STATUS_SUCCESS = 1;

    /**
     * True when the answer reports success.
     */
    public static boolean parseCommonResult(JSONObject jsonObject) {
        return jsonObject != null && jsonObject.optInt("status", 0) == STATUS_SUCCESS;
    }
}
