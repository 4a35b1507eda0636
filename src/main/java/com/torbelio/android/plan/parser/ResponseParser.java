package com.torbelio.android.plan.parser;

import com.rentalor.util.GsonUtils;
import com.torbelio.android.plan.bean.UserJsonBean;
import com.torbelio.android.plan.httptask.response.UserResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the answer text of the web login page: {status, info, data} with the logged-in user in
 * data (the fields of a login answer).
 */
public class ResponseParser {

    public static UserResponse parseUserResponse(String json) throws JSONException {
        JSONObject result = new JSONObject(json.trim());
        UserResponse response = new UserResponse();
        response.setStatus(result.optInt("status"));
        response.setInfo(result.optString("info"));
        JSONObject data = result.optJSONObject("data");
        if (response.getStatus() == UserResponse.STATUS_SUCCESS && data != null) {
            UserJsonBean bean = GsonUtils.fromJson(data.toString(), UserJsonBean.class);
            if (bean != null) {
                response.setUser(bean.newUserInstance());
            }
        }
        return response;
    }
}
