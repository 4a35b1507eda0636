/*
 * Parses the user lookup; success needs error_code absent or 0 and a non-empty screen name.
 */
package com.rentalor.zsns.api.response;

import org.json.JSONObject;

/** Weibo's users/show answer: the user's screen_name; an error answer carries error_code. */
public class UserInfoResponse {

    public String screenName = "";
    public int errorCode;

    public void parse(String json) {
        try {
            JSONObject result = new JSONObject(json);
            errorCode = result.optInt("error_code");
            screenName = result.optString("screen_name");
        } catch (Exception e) {
            // Unreadable JSON marks the answer failed with -1 while screenName keeps its earlier
            // value.
            errorCode = -1;
        }
    }

    public boolean isSuccess() {
        return errorCode == 0 && screenName.length() > 0;
    }
}
