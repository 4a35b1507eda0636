package com.rentalor.zsns.api.response;

import org.json.JSONObject;

/** Weibo's statuses/update and upload answer: the new status (its id), or error_code. */
public class ShareResponse {

    public String id = "";
    public int errorCode;

    public void parse(String json) {
        try {
            JSONObject result = new JSONObject(json);
            errorCode = result.optInt("error_code");
            id = result.optString("idstr", result.optString("id"));
        } catch (Exception e) {
            errorCode = -1;
        }
    }

    public boolean isSuccess() {
        return errorCode == 0 && id.length() > 0;
    }
}
