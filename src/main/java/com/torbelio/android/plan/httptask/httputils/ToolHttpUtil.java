/*
 * Builds request parameter objects for the plan tool endpoints: checklist, budget entries,
 * travel-partner profiles and lists, guides, Q&A lists and weather. Each static method starts from
 * the inherited getBaseGetParams or getBasePostParams for one endpoint, adds named string
 * parameters, and returns the object without sending anything, so the caller decides when to run
 * it. The class keeps no state between calls. Some methods take the token as an argument, while
 * others read the token or the region from QyerApplication at build time. Numbers become strings
 * through concatenation with "", and lists are turned into JSON text by GsonUtils.
 */
package com.torbelio.android.plan.httptask.httputils;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.httptask.HttpApi;
import com.torbelio.android.plan.util.ResLoader;

/**
 * 主页工具相关接口
 */
public class ToolHttpUtil extends BaseHttpUtil {

    /**
     * The region code is read from the common prefs each time this is called, so a request built
     * before a region change keeps the old code.
     */
    public static HttpTaskParams getInventory(String planid, String token) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/list/list");
        params.addParam("plan_id", planid);
        params.addParam("oauth_token", token);
        params.addParam("region", QyerApplication.getCommonPrefs().getRegionCode());
        return params;
    }

    /** 刷新接口 */
    public static HttpTaskParams getListRefresh(String planid, String token, String list) {
        // The list value is sent as given, so the caller must already have serialized it to the
        // form the endpoint expects.
        HttpTaskParams params = getBasePostParams("https://open.tripplanner.example/plan/list/refresh");
        params.addParam("plan_id", planid);
        params.addParam("oauth_token", token);
        params.addParam("list", list);
        return params;
    }

    /** 分类 */
    public static HttpTaskParams getCategoryList() {
        // Only what the base builder adds is sent, because no extra parameter is set here.
        HttpTaskParams params = getBasePostParams("https://open.tripplanner.example/plan/list/category");
        return params;
    }

    /** Binds one of the plan's unbound tools to its toolbox; the answer is the plan's new tool list. */
    public static HttpTaskParams bindTool(String planid, String toolId, String token) {
        // Unlike its neighbours, this method takes its endpoint from the HttpApi constant instead
        // of a literal URL.
        HttpTaskParams params = getBasePostParams(HttpApi.URL_PLAN_UNBIND_TOOL);
        params.addParam("plan_id", planid);
        params.addParam("tool_id", toolId);
        params.addParam("oauth_token", token);
        return params;
    }

    public static HttpTaskParams getCostList(String planid, String token) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/budget/list");
        params.addParam("plan_id", planid);
        params.addParam("oauth_token", token);
        return params;
    }

    /**
     * The budget id is sent under "id" here, but under "budget_id" in delMemberCost and
     * getMembers. Keep each key as it is when editing.
     */
    public static HttpTaskParams delCost(String token, String budgetId, String planid) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/budget/del");
        params.addParam("id", budgetId);
        params.addParam("plan_id", planid);
        params.addParam("oauth_token", token);
        return params;
    }

    /**
     * The member to remove is sent as "uid" next to its budget id and plan id.
     */
    public static HttpTaskParams delMemberCost(String token, String budgetId, String memberId, String planid) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/budget/del_members");
        params.addParam("budget_id", budgetId);
        params.addParam("uid", memberId);
        params.addParam("plan_id", planid);
        params.addParam("oauth_token", token);
        return params;
    }

    /**
     * Each Cost field is mapped to a form key, and the image ids string is passed through
     * unchanged. editCost sends the same fields plus "id" and "delpictures", so a change here
     * usually needs the same change there.
     */
    public static HttpTaskParams addCost(String token, Cost cost, String newImgIds) {
        HttpTaskParams params = getBasePostParams("https://open.tripplanner.example/plan/budget/add");
        params.addParam("plan_id", cost.getPlan_id());
        params.addParam("oneday_id", cost.getOneday_id());
        // An empty title is replaced by the localized placeholder string, so the server never gets
        // a blank title from this method.
        params.addParam("title", TextUtil.isEmpty(cost.getTitle()) ? ResLoader.getStringById(R.string.txt_not_have_title) : cost.getTitle());
        params.addParam("spend", cost.getSpend() + "");
        params.addParam("counts", cost.getCounts() + "");
        params.addParam("currency", cost.getCurrency());
        params.addParam("pay_mode", cost.getPay_mode() + "");
        params.addParam("sub_type", cost.getType() + "");
        params.addParam("message", cost.getMessage());
        // The member list goes out as one JSON string in a single parameter, not as repeated keys.
        params.addParam("members", GsonUtils.toJson(cost.getMembers(), false));
        params.addParam("oauth_token", token);
        params.addParam("addpictures", newImgIds);
        // payer_uid falls back to an empty string when there is no payer or the payer's id is
        // empty. For example, getPayer() returning null sends payer_uid="".
        params.addParam("payer_uid", (cost.getPayer() != null && !TextUtil.isEmpty(cost.getPayer().getId())) ? cost.getPayer().getId() : "");
        return params;
    }

    /**
     * This takes the same field mapping and fallbacks as addCost. The entry's own id is added, and
     * the removed image ids are sent as "delpictures".
     */
    public static HttpTaskParams editCost(String token, Cost cost, String newImgIds, String delImgIds) {
        HttpTaskParams params = getBasePostParams("https://open.tripplanner.example/plan/budget/edit");
        params.addParam("id", cost.getId());
        params.addParam("plan_id", cost.getPlan_id());
        params.addParam("oneday_id", cost.getOneday_id());
        params.addParam("title", TextUtil.isEmpty(cost.getTitle()) ? ResLoader.getStringById(R.string.txt_not_have_title) : cost.getTitle());
        params.addParam("spend", cost.getSpend() + "");
        params.addParam("counts", cost.getCounts() + "");
        params.addParam("currency", cost.getCurrency());
        params.addParam("pay_mode", cost.getPay_mode() + "");
        params.addParam("sub_type", cost.getType() + "");
        params.addParam("message", cost.getMessage());
        params.addParam("members", GsonUtils.toJson(cost.getMembers(), false));
        params.addParam("oauth_token", token);
        params.addParam("addpictures", newImgIds);
        params.addParam("delpictures", delImgIds);
        params.addParam("payer_uid", (cost.getPayer() != null && !TextUtil.isEmpty(cost.getPayer().getId())) ? cost.getPayer().getId() : "");
        return params;
    }

    public static HttpTaskParams getMembers(String token, String itemId, String planId) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/budget/members");
        params.addParam("budget_id", itemId);
        params.addParam("plan_id", planId);
        params.addParam("oauth_token", token);
        return params;
    }

    public static HttpTaskParams getMeetPartnersCount(String token, String planId, String uid) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/meet/partnerscount");
        params.addParam("oauth_token", token);
        params.addParam("uid", uid);
        params.addParam("plan_id", planId);
        return params;
    }

    /**
     * 获取结伴信息详情
     * @param token 用户登陆token
     * @param uid   用户uid，传空为获取自己的结伴信息
     */
    public static HttpTaskParams getMeetUserInfo(String token, String uid) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/meet/detail");
        params.addParam("oauth_token", token);
        // The uid key is left out entirely when empty rather than sent blank.
        if (TextUtil.isNotEmpty(uid)) {
            params.addParam("uid", uid);
        }
        return params;
    }

    /**
     * 保存结伴信息
     */
    public static HttpTaskParams saveMeetUserInfo(String token, User user) {
        HttpTaskParams params = getBasePostParams("https://open.tripplanner.example/plan/meet/save");
        // Gender and age are turned into strings, while tags and countries are each serialized to
        // a JSON string.
        params.addParam("gender", user.getGender() + "");
        params.addParam("age", user.getAge() + "");
        params.addParam("contact", user.getContact());
        params.addParam("permanent_city_id", user.getPermanent_city_id());
        params.addParam("permanent_city_name", user.getPermanent_city_name());
        params.addParam("tags", GsonUtils.toJson(user.getTags(), false));
        params.addParam("countries", GsonUtils.toJson(user.getCountries(), false));
        params.addParam("birthday", user.getBirthday());
        params.addParam("oauth_token", token);
        return params;
    }

    /**
     * 结伴列表
     * @param gender 性别， -1 和3代表全部
     * @param page 页码
     * @param limit 条数
     */
    public static HttpTaskParams getMeetList(String token, String planId, int gender, String age, int page, int limit) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/meet/lists");
        // The gender filter is omitted for the two "all" values. For example, gender 3 sends no
        // gender key, while gender 1 sends gender="1".
        if (gender != -1 && gender != 3) {
            params.addParam("gender", gender + "");
        }
        // With no age, the age key is omitted and the list is not filtered by age.
        if (TextUtil.isNotEmpty(age)) {
            params.addParam("age", age);
        }
        params.addParam("oauth_token", token);
        params.addParam("plan_id", planId);
        params.addParam("page", page + "");
        params.addParam("limit", limit + "");
        return params;
    }

    /**
     * 根据关键字获取国家列表
     * @param keyWord 搜索关键字
     */
    public static HttpTaskParams getCountryListByKeyword(String keyWord) {
        // The search is fixed to type "country" with source "meet", so only the keyword varies.
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/place/searchCountryCity");
        params.addParam("type", "country");
        params.addParam("q", keyWord);
        params.addParam("source", "meet");
        return params;
    }

    /** 攻略列表 */
    public static HttpTaskParams getGuideList(String cityId, String planId) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/guide/lists");
        // The cityId argument is sent under the key "country_ids".
        params.addParam("country_ids", cityId);
        params.addParam("plan_id", planId);
        return params;
    }

    /**
     * 获取攻略，目录列表列表
     */
    public static HttpTaskParams getGuideCatalogue(String id) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/guide/catalogue");
        params.addParam("id", id);
        return params;
    }

    /**
     *通过id集合获取锦囊poi
     * @param poiids poi的id集合
     */
    public static HttpTaskParams getPoiDetailByIds(String poiids) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/guide/pois");
        // The ids travel as one string, so the caller must join them in the form the endpoint
        // expects.
        params.addParam("poiids", poiids);
        return params;
    }

    /**
     * 获取与日程相关的问答问题
     */
    public static HttpTaskParams getPlanQuestionList(String planid, int page) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/ask/relation");
        params.addParam("plan_id", planid);
        params.addParam("page", page + "");
        // The Q&A lists use a fixed page size of 20, and the caller moves through them with page.
        params.addParam("limit", 20 + "");
        return params;
    }

    /**
     * 获取热门问题
     */
    public static HttpTaskParams getHotQuestionList(String planid, int page) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/ask/hot");
        params.addParam("page", page + "");
        params.addParam("limit", 20 + "");
        return params;
    }

    /**
     * 获取我的问题
     */
    public static HttpTaskParams getMyQuestionList(int page) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/ask/my");
        params.addParam("page", page + "");
        // The token is read from the user manager at build time, not passed in.
        params.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        params.addParam("limit", 20 + "");
        return params;
    }

    /**
     * 获取我回复的
     */
    public static HttpTaskParams getMyAnswer(int page) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/ask/myanswer");
        params.addParam("page", page + "");
        params.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        params.addParam("limit", 20 + "");
        return params;
    }

    /**
     * 获取我关注的问题
     */
    public static HttpTaskParams getMyFollow(int page) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/ask/attention");
        params.addParam("page", page + "");
        params.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        params.addParam("limit", 20 + "");
        return params;
    }

    public static HttpTaskParams getPlanWeatherById(String planId) {
        HttpTaskParams params = getBaseGetParams("https://open.tripplanner.example/plan/weather/list");
        // This endpoint uses the key "planid" rather than "plan_id".
        params.addParam("planid", planId);
        return params;
    }
}
