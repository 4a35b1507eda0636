package com.torbelio.android.plan.httptask.request;

import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.httptask.httputils.BaseHttpUtil;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;

/**
 * Requests of the login, register and bind screens (activity/user). Phone numbers travel as
 * "areacode-number" where the screens build them so; the area code alone is sent as area_code.
 * Several screens ask for the same request under different names (noted per method).
 */
public class AccountRequests extends BaseHttpUtil {

    private static final String USER_HOST = "https://open.tripplan.example/site/user/";

    /**
     * Whether a username may sign in by itself → AccountSend (type "0" field error, "1"-"6"
     * account must change, "7" go on).
     */
    public static HttpTaskParams checkUserName(String userName) {
        HttpTaskParams params = getBasePostParams(USER_HOST + "check_username");
        params.addParam("username", userName);
        return params;
    }

    /**
     * Login with account and password (type 1 e-mail/username, 2 phone) → UserJsonBean.
     */
    public static HttpTaskParams getLoginRequest(String userName, String pwd, int type, String sign) {
        return MoreHttpUtil.getLogin(userName, pwd, type, sign);
    }

    /**
     * Sends a login code by SMS → AccountSend (type "1" sent, "4" number not registered).
     */
    public static HttpTaskParams sendLoginSms(String mobile) {
        HttpTaskParams params = getBasePostParams(USER_HOST + "send_login_sms");
        params.addParam("mobile", mobile);
        return params;
    }

    /** Same as sendLoginSms. */
    public static HttpTaskParams getSendSecurityCodeParams(String mobile) {
        return sendLoginSms(mobile);
    }

    /**
     * Login with the SMS code → UserJsonBean.
     */
    public static HttpTaskParams getSecurityCodeLoginParams(String mobile, String code) {
        HttpTaskParams params = getBasePostParams(USER_HOST + "sms_login");
        params.addParam("mobile", mobile);
        params.addParam("code", code);
        params.addParam("grant_type", "password");
        return params;
    }

    /**
     * Checks a register code → AccountSend (type "1": the number is new, a username is needed).
     */
    public static HttpTaskParams checkSecurityCode(String mobile, String code) {
        HttpTaskParams params = getBasePostParams(USER_HOST + "check_mobile_code");
        params.addParam("mobile", mobile);
        params.addParam("code", code);
        return params;
    }

    /**
     * The picture code to show before a register SMS → AccountImageCode (captcha: picture URL,
     * empty when none is needed).
     */
    public static HttpTaskParams createImageCodeRequest(long timestamp) {
        HttpTaskParams params = getBaseGetParams(USER_HOST + "captcha");
        params.addParam("check_time", String.valueOf(timestamp));
        return params;
    }

    /** Same as createImageCodeRequest. */
    public static HttpTaskParams getImageCode(long timestamp) {
        return createImageCodeRequest(timestamp);
    }

    /**
     * Sends a register code by SMS; captcha is the picture code typed in ("" when none was
     * shown), checkTime the time the picture was asked for. Error 20320: a new picture is needed.
     */
    public static HttpTaskParams createSendMobileCodeRequest(String mobile, String areaCode, String captcha, long checkTime) {
        HttpTaskParams params = getBasePostParams(USER_HOST + "send_mobile_code");
        params.addParam("mobile", mobile);
        params.addParam("area_code", areaCode);
        params.addParam("captcha", captcha);
        params.addParam("check_time", String.valueOf(checkTime));
        return params;
    }

    /** Same as createSendMobileCodeRequest. */
    public static HttpTaskParams sendVerifyCode(String mobile, String areaCode, String captcha, long checkTime) {
        return createSendMobileCodeRequest(mobile, areaCode, captcha, checkTime);
    }

    /**
     * Registers a phone number with its SMS code (and a username when asked) → UserJsonBean.
     */
    public static HttpTaskParams register(String mobile, String code, String userName) {
        HttpTaskParams params = getBasePostParams(USER_HOST + "mobile_signup");
        params.addParam("mobile", mobile);
        params.addParam("code", code);
        params.addParam("username", userName);
        params.addParam("grant_type", "password");
        return params;
    }

    /**
     * Sends the register mail → AccountSend (type "1" sent).
     */
    public static HttpTaskParams getRegisterEmailRequest(String email, int type, String userName) {
        HttpTaskParams params = getBasePostParams(USER_HOST + "send_register_email");
        params.addParam("email", email);
        params.addParam("type", String.valueOf(type));
        params.addParam("username", userName);
        return params;
    }

    /**
     * Country names with their area codes → List<MobileCode>.
     */
    public static HttpTaskParams getMobileCodeList() {
        return getBaseGetParams(USER_HOST + "mobile_code_list");
    }

    /**
     * Sends the code that binds a phone to the account of the token → AccountSend (code).
     */
    public static HttpTaskParams sendBindPhoneCode(String token, String areaCode, String mobile) {
        HttpTaskParams params = getBasePostParams(USER_HOST + "send_bind_mobile_code");
        params.addParam("oauth_token", token);
        params.addParam("area_code", areaCode);
        params.addParam("mobile", mobile);
        return params;
    }

    /** Same as sendBindPhoneCode. */
    public static HttpTaskParams sendSecurityCode(String token, String areaCode, String mobile) {
        return sendBindPhoneCode(token, areaCode, mobile);
    }

    /**
     * Binds the phone with its code → AccountSend (user_id, mobile_status).
     */
    public static HttpTaskParams bindMobile(String token, String areaCode, String mobile, String code) {
        HttpTaskParams params = getBasePostParams(USER_HOST + "bind_mobile");
        params.addParam("oauth_token", token);
        params.addParam("area_code", areaCode);
        params.addParam("mobile", mobile);
        params.addParam("code", code);
        return params;
    }

    /**
     * Binds an e-mail address (a confirmation mail is sent) → AccountSend (type "1" sent).
     */
    public static HttpTaskParams bindEmail(String email, int type, String token) {
        HttpTaskParams params = getBasePostParams(USER_HOST + "bind_email");
        params.addParam("email", email);
        params.addParam("type", String.valueOf(type));
        params.addParam("oauth_token", token);
        return params;
    }

    /**
     * Moves the plans made before login to the logged-in account (the last step of a login).
     */
    public static HttpTaskParams syncPlans() {
        HttpTaskParams params = getBasePostParams("https://open.travelapi.example/plan/route/migrate");
        params.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        return params;
    }

    /** Same as syncPlans. */
    public static HttpTaskParams syncPlan() {
        return syncPlans();
    }

    /** Same as syncPlans. */
    public static HttpTaskParams getSyncParams() {
        return syncPlans();
    }

    /** Same as syncPlans. */
    public static HttpTaskParams getPlanList() {
        return syncPlans();
    }
}
