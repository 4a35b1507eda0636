/*
 * Builds the request descriptions for the app's account, sign-in, notification, version,
 * PDF-export, feedback and location calls. Each method starts from one of the inherited base
 * builders, or from HttpTaskParams.newGet for an outside URL, adds its form fields and returns the
 * result without sending anything. Some methods read the current user token from QyerApplication's
 * user manager when they are called; others take the token as an argument. Three methods return a
 * plain String map instead of HttpTaskParams, for callers that post the fields themselves.
 */
package com.torbelio.android.plan.httptask.httputils;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.MD5Util;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.sso.SNSBean;
import com.torbelio.android.plan.util.DeviceCons;

import java.util.HashMap;
import java.util.Map;

public class MoreHttpUtil extends BaseHttpUtil {

    /**
     * 强制升级
     */
    public static HttpTaskParams getMustUpdate() {
        HttpTaskParams httpTaskParams = getBasePostParams("https://open.tripplan.example/plan/version/check");
        // The version sent is a fixed string, not the installed build, unlike getCheckAppVersion,
        // which takes the build as an argument.
        httpTaskParams.addParam("version", "3.5.8");
        return httpTaskParams;
    }

    public static HttpTaskParams migratePlan() {
        HttpTaskParams httpTaskParams = getBasePostParams("https://open.tripplan.example/plan/route/migrate");
        // The token is read from the user manager each time the method runs, so it reflects
        // whoever is signed in at that moment.
        httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        return httpTaskParams;
    }

    public static Map<String, String> migratePlanePost() {
        // Starts from an empty HashMap rather than getBaseParams, so the map holds only
        // oauth_token and none of the base fields.
        Map<String, String> map = new HashMap<>();
        map.put("oauth_token", QyerApplication.getUserManager().getUserToken());
        return map;
    }

    public static HttpTaskParams getNotificationList() {
        HttpTaskParams httpTaskParams = getBasePostParams("https://open.tripplan.example/plan/push/get_list");
        httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        // type is sent as an empty string, so the field is present but carries no value.
        httpTaskParams.addParam("type", "");
        return httpTaskParams;
    }

    public static HttpTaskParams getYahooFinance() {
        // A plain GET with the query already in the URL; no base parameters or token are added.
        return HttpTaskParams.newGet("http://finance.yahoo.com/webservice/v1/symbols/allcurrencies/quote?format=json");
    }


    public static HttpTaskParams getPushClear() {
        HttpTaskParams httpTaskParams = getBasePostParams("https://open.tripplan.example/plan/push/clear");
        httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        return httpTaskParams;
    }

    public static HttpTaskParams getOauth(SNSBean bean) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://open.tripplan.example/site/user/oauth");
        httpTaskParams.addParam("type", bean.getSnsType());
        httpTaskParams.addParam("access_token", bean.getSnsTokean());
        httpTaskParams.addParam("sns_user_id", bean.getSnsUserId());
        httpTaskParams.addParam("sns_username", bean.getSnsName());
        // account_s is derived by MD5Util from the same name and user id that are sent above, with
        // the name first and the id second.
        httpTaskParams.addParam("account_s", MD5Util.getAccountS(bean.getSnsName(), bean.getSnsUserId()));
        // equals is called on getSnsType(), so a null type throws NullPointerException; only the
        // "weixin" type adds refresh_token.
        if (bean.getSnsType().equals("weixin")) {
            httpTaskParams.addParam("refresh_token", bean.getRefreshToken());
        }
        return httpTaskParams;
    }

    public static HttpTaskParams getRegist(String email, String userName, String pw, String accountS) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://open.tripplan.example/site/user/signup");
        httpTaskParams.addParam("email", email);
        httpTaskParams.addParam("username", userName);
        httpTaskParams.addParam("password", pw);
        httpTaskParams.addParam("account_s", accountS);
        // Both signup and login send grant_type "password", and the password goes out exactly as
        // the caller passed it.
        httpTaskParams.addParam("grant_type", "password");
        return httpTaskParams;
    }

    /**
     * accountType is sent as account_type in decimal form, e.g. 1 becomes "1".
     */
    public static HttpTaskParams getLogin(String userName, String pw, int accountType, String accountS) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://open.tripplan.example/site/user/login");
        httpTaskParams.addParam("username", userName);
        httpTaskParams.addParam("password", pw);
        httpTaskParams.addParam("account_s", accountS);
        httpTaskParams.addParam("account_type", accountType + "");
        httpTaskParams.addParam("grant_type", "password");
        return httpTaskParams;
    }


    /**
     * Ends the session of the token at the account server (the token is refused afterwards).
     */
    public static HttpTaskParams getLogout(String token) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://open.tripplan.example/site/user/logout");
        httpTaskParams.addParam("oauth_token", token);
        return httpTaskParams;
    }

    /**
     * 微信获取accessToken
     */
    public static HttpTaskParams getWeixinUserToken(String appkey, String appsec, String code) {
        // The arguments are placed into the query as given, in the order appid, secret, code; the
        // request goes straight to the WeChat OAuth endpoint, so no base parameters are added.
        String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", appkey,
                appsec, code);
        return HttpTaskParams.newGet(url);
    }

    public static HttpTaskParams getWeixinUserInfo(String token, String openId) {
        // This is also a bare WeChat GET; it is built only from the access token and openid that
        // are passed in.
        String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", token, openId);
        return HttpTaskParams.newGet(url);
    }


    public static HttpTaskParams updateUserPhoto(String token, String key) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://open.tripplan.example/plan/picture/userphoto");
        httpTaskParams.addParam("oauth_token", token);
        httpTaskParams.addParam("key", key);
        return httpTaskParams;
    }


    /**
     * Returns base parameters plus the token and a "data" field holding a one-entry JSON object;
     * for example, key "username" and value "abc" give data = {"username":"abc"}.
     */
    public static Map<String, String> postUserNameParams(String key, String value, String token) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", token);
        JSONObject granParam = new JSONObject();
        granParam.put(key, value);
        params.put("data", granParam.toJSONString());
        return params;
    }

    /**
     * 导出pdf
     */
    public static HttpTaskParams exportPdf(String planId, String token) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://open.tripplan.example/plan/export/pdf");
        httpTaskParams.addParam("plan_id", planId);
        httpTaskParams.addParam("oauth_token", token);
        // Every export option is a fixed string, so callers choose only the plan and token, never
        // which sections go into the PDF.
        httpTaskParams.addParam("cover", "1");
        httpTaskParams.addParam("calendar", "1");
        httpTaskParams.addParam("allmap", "1");
        httpTaskParams.addParam("trip", "1");
        httpTaskParams.addParam("map", "2");
        httpTaskParams.addParam("zworld", "4");
        httpTaskParams.addParam("poidetail", "8");
        httpTaskParams.addParam("cost", "1");
        httpTaskParams.addParam("memo", "1");
        httpTaskParams.addParam("pageshow", "0");
        return httpTaskParams;
    }

    /**
     * 检查App版本信息
     */
    public static HttpTaskParams getCheckAppVersion(String platformName, int build) {
        HttpTaskParams httpTaskParams = getBaseGetParamsNoLoc("https://open.tripplan.example/site/startpage/check_version");
        httpTaskParams.addParam("version", platformName);
        // The int build is turned into its decimal text, for example 358 becomes "358", while
        // platformName travels in the "version" field.
        httpTaskParams.addParam("build", build + "");
        return httpTaskParams;
    }


    /**
     * 获取常见问题列表
     */
    public static HttpTaskParams getMoreQAList() {
        HttpTaskParams httpTaskParams = getBaseGetParamsNoLoc("https://open.tripplan.example/plan/qa/list");
        // The region code is read from common prefs when the request is built, not cached here.
        httpTaskParams.addParam("region", QyerApplication.getCommonPrefs().getRegionCode());
        return httpTaskParams;
    }

    /**
     * 提交反馈
     */
    public static HttpTaskParams getFeedback(String content) {
        HttpTaskParams httpTaskParams = getBasePostParamsNoLoc("https://open.tripplan.example/app/feedback/add");
        // modified is the current time in milliseconds as decimal text, taken when the request is
        // built rather than when it is sent.
        httpTaskParams.addParam("modified", String.valueOf(System.currentTimeMillis()));
        httpTaskParams.addParam("region", QyerApplication.getCommonPrefs().getRegionCode());
        // The device id is read from the static field in DeviceCons.
        httpTaskParams.addParam("device_id", DeviceCons.DEVICE_IMEI);
        httpTaskParams.addParam("content", content);
        return httpTaskParams;
    }

    /**
     * 根据经纬度获得对应城市
     */
    public static HttpTaskParams getAddressByLocation(double lat, double lon) {
        HttpTaskParams httpTaskParams = getBasePostParamsNoLoc("https://open.tripplan.example/plan/place/getStartCity");
        // String.valueOf(double) writes Java's double text, so 31.23 becomes "31.23"; lon goes out
        // under the name "lng".
        httpTaskParams.addParam("lat", String.valueOf(lat));
        httpTaskParams.addParam("lng", String.valueOf(lon));
        return httpTaskParams;
    }

    /**
     * 获取用户登录cookie
     */
    public static HttpTaskParams getAppCookie() {
        HttpTaskParams httpTaskParams = getBaseGetParams("https://open.tripplan.example/user/setuserlogincookie");
        // The token again comes from the user manager at call time; an empty token is passed
        // through unchanged.
        httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        return httpTaskParams;
    }

    /**
     * 推荐开关
     */
    public static HttpTaskParams getRecommendSwitch() {
        // No fields are added, so the request carries only what the base builder puts in.
        return getBasePostParamsNoLoc("https://open.tripplan.example/app/recommendswitch");
    }

    public static Map<String, String> getUserProfileWoParams(String qyerUserId) {
        Map<String, String> map = getBaseParams();
        // Adds user_id to the base parameter map; no token is included.
        map.put("user_id", qyerUserId);
        return map;
    }
}
