/*
 * Parses a login result into a UserResponse carrying a User, and a nested array of title/url pairs
 * into QA objects. parseWebViewLoginResponse fills status and info through the base helper, then
 * builds the user from "data". Any failure there marks the response as broken instead of throwing.
 * parseListQA, by contrast, lets JSONException reach its caller.
 */
package com.torbelio.android.plan.jsonutil;

import com.torbelio.android.plan.bean.QA;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.httptask.response.UserResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreJsonUtil extends BaseJsonUtil {
    public static UserResponse parseWebViewLoginResponse(String json) {
        UserResponse response = new UserResponse();
        try {
            JSONObject obj = new JSONObject(json);

            parseStatusInfo(response, obj);
            response.setUser(parseWebViewLoginUser(obj.getJSONObject("data")));
        } catch (Exception e) {
            e.printStackTrace();
            // Status and info may already be set when the failure comes from the "data" part, so
            // the broken status is applied on top of whatever was parsed.
            response.setJsonBrokenStatus();
        }
        return response;
    }

    /**
     * Every field is required: a missing key such as "im_user_id" or "userinfo" throws, and the
     * whole login response is marked broken rather than partly filled. "groupname" is stored as
     * the title.
     */
    private static User parseWebViewLoginUser(JSONObject json) throws org.json.JSONException {
        User user = new User();
        user.setAccessToken(json.getString("access_token"));
        user.setExpiresIn(json.getInt("expires_in"));
        user.setImUserId(json.getString("im_user_id"));


        JSONObject userInfo = json.getJSONObject("userinfo");
        user.setUid(userInfo.getString("uid"));
        user.setUserName(userInfo.getString("username"));
        user.setGender(userInfo.getInt("gender"));
        user.setAvatar(userInfo.getString("avatar"));
        user.setTitle(userInfo.getString("groupname"));
        return user;
    }

    /**
     * Each element must itself be an array whose index 0 is the title and index 1 the url, e.g.
     * [["Q1","u1"]] gives one QA. Further entries in an inner array are ignored.
     */
    public static List<QA> parseListQA(JSONArray json) throws JSONException {
        List<QA> listQA = new ArrayList<QA>();
        for (int i = 0; i < json.length(); i++) {
            JSONArray qa = json.getJSONArray(i);
            QA item = new QA();
            item.setTitle(qa.getString(0));
            item.setUrl(qa.getString(1));
            listQA.add(item);
        }
        return listQA;
    }
}
