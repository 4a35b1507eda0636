/*
 * Builds request descriptions for the trip-planning backend. Each static method here, other than
 * getUploadPic2QiuNiu, getRecProList and getRecProClick, starts from a GET or POST builder
 * inherited from BaseHttpUtil, adds endpoint-specific form fields and sometimes a cache key, then
 * returns the HttpTaskParams for a caller to execute. Many methods read the current user token
 * from QyerApplication.getUserManager() at the moment they build the request, so a request built
 * before login or logout carries whatever token held then. The class keeps no state of its own.
 * The last two methods return a plain Map from getBaseParams instead of a request object.
 */
package com.torbelio.android.plan.httptask.httputils;

import android.text.TextUtils;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.plan.QyerApplication;

import java.util.Map;

/**
 * Methods here do not send anything themselves; each returns a fresh HttpTaskParams, so callers
 * own execution, retries and response parsing.
 */
public class PlanHttpUtil extends BaseHttpUtil {

	/**
	 * 启屏信息
	 * @param size 屏幕尺寸
	 */
	public static HttpTaskParams getVersionBoot(String size) {
		// The only builder here that uses the base GET variant; every other inherited builder call
		// below is a POST variant.
		HttpTaskParams httpTaskParams = getBaseGetParams("https://api.tripplanner.example/plan/version/boot");
		httpTaskParams.addParam("size", size);
		httpTaskParams.addParam("os", "android");
		// The cache key is the bare endpoint path with neither size nor os appended, so calls with
		// different size values share one cache key.
		httpTaskParams.setCacheKey("https://api.tripplanner.example/plan/version/boot");
		return httpTaskParams;
	}

	/**
	 * 我的行程列表接口
	 * @param page 第几页
	 */
	public static HttpTaskParams getMyPlan(int page) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/get_list");
		// Concatenating with an empty string turns the int into its decimal text, so page 3 is
		// sent as "3"; the page size is fixed at 20 and is not a parameter.
		httpTaskParams.addParam("page", page + "");
		httpTaskParams.addParam("pagesize", "20");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		return httpTaskParams;
	}

	/**
	 * Posts to the same list endpoint as getMyPlan but adds only delete_flag, with no page, page
	 * size or oauth_token.
	 */
	public static HttpTaskParams getAllPlan4FirstInstall() {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/get_list");
		httpTaskParams.addParam("delete_flag", "1");
		return httpTaskParams;
	}

	/**
	 * 删除指定plan
	 */
	public static HttpTaskParams delPlanByid(String id) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/delete");
		// Deletion is keyed only by id plus the current user's token; the id is forwarded
		// unchanged.
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("id", id);
		return httpTaskParams;
	}

	/**
	 * 复制行程，并指定行程名
	 */
	public static HttpTaskParams doCopyPlan(String planId, String title) {
		// Sends the source plan under plan_id and the new title under planner_name, the same field
		// name updatePlanTitle uses for a plan's title.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/clone");
		httpTaskParams.addParam("plan_id", planId);
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("planner_name", title);
		return httpTaskParams;
	}

	/**
	 * Leaves a shared plan for the current user, identified only by the token and plan_id; no
	 * partner id is sent.
	 */
	public static HttpTaskParams quitPlanTogether(String planId) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/partner/quit");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_id", planId);
		return httpTaskParams;
	}

	/**
	 * 修改搭档权限
	 */
	public static HttpTaskParams editPlanTogether(String user_id, String planId, int type) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/partner/edit");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_id", planId);
		httpTaskParams.addParam("partner_uid", user_id);
		// The int type goes out as auth_type text, e.g. 2 becomes "2"; the method does not check
		// its range.
		httpTaskParams.addParam("auth_type", type + "");
		return httpTaskParams;

	}

	/**
	 * 搭档列表
	 */
	public static HttpTaskParams getPlanTogetherList(String planId) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/partner/list");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_id", planId);
		return httpTaskParams;
	}

	/**
	 * 删除搭档
	 * @param id 为空时不传
	 */
	public static HttpTaskParams delPlanTogether(String plan_id, String user_id, int type, String id) {
		// Unlike editPlanTogether, the int is sent under the field name type rather than
		// auth_type.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/partner/delete");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("partner_uid", user_id);
		httpTaskParams.addParam("plan_id", plan_id);
		httpTaskParams.addParam("type", type + "");
		// id is added only when TextUtil.isEmpty returns false, so an empty or absent id leaves
		// the field out of the request instead of sending a blank value.
		if (!TextUtil.isEmpty(id)) {
			httpTaskParams.addParam("id", id);
		}
		return httpTaskParams;
	}

	/**
	 * 单条行程的URL
	 */
	public static HttpTaskParams getPlanDetailById(String plan_id) {
		// Requests the preview endpoint with poi_detail and plan_isexists fixed at "1" and the
		// user token attached.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/preview");
		httpTaskParams.addParam("plan_id", plan_id);
		httpTaskParams.addParam("poi_detail", "1");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_isexists", "1");
		// The cache key uses the route/detail path, not the preview path requested above, and
		// embeds both the user id and the plan id, so cached responses are separate per user and
		// plan; user 42 viewing plan 7 is keyed by route/detail?user_id=42&plan_id=7.
		httpTaskParams.setCacheKey("https://api.tripplanner.example/plan/route/detail" + //
				"?user_id=" + QyerApplication.getUserManager().getUserId() +//
				"&plan_id=" + plan_id);
		return httpTaskParams;
	}

	/**
	 * 查询线路天气
	 */
	public static HttpTaskParams getPlanWeatherById(String plan_id) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/weather/list");
		// This endpoint names the field planid without an underscore; field names vary between
		// endpoints, so each method must keep the exact spelling its endpoint uses.
		httpTaskParams.addParam("planid", plan_id);
		return httpTaskParams;
	}

	/**
	 * 删除一天
	 */
	public static HttpTaskParams delPlanOneDayByIds(String plan_id, String ids) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/oneday/batch_delete");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_id", plan_id);
		// ids is one string forwarded as is; joining several day ids into it is the caller's job.
		httpTaskParams.addParam("ids", ids);
		return httpTaskParams;
	}

	/**
	 * 增加一天
	 */
	public static HttpTaskParams addPlanOneDay(String plan_id) {
		// Only the plan and the token are sent; no position or date for the new day is part of the
		// request.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/oneday/append");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_id", plan_id);
		return httpTaskParams;
	}

	/**
	 * 获取七牛KEY
	 */
	public static HttpTaskParams getQiuNiuKeyToken(String token, int count) {
		// Uses the NoLoc base builder and takes the token as an argument instead of reading it
		// from the user manager; count is converted with String.valueOf, so 3 becomes "3".
		HttpTaskParams httpTaskParams = getBasePostParamsNoLoc("https://api.tripplanner.example/plan/picture/construct");
		httpTaskParams.addParam("oauth_token", token);
		httpTaskParams.addParam("count", String.valueOf(count));
		return httpTaskParams;
	}

	/**
	 * Second step of the picture upload: the token and key from the construct request go to the
	 * external upload host together with the raw image bytes.
	 */
	public static HttpTaskParams getUploadPic2QiuNiu(String token, String key, byte[] data) {
		// Built with HttpTaskParams.newUpload rather than any getBase builder, so whatever the
		// inherited builders add is not part of this request.
		HttpTaskParams httpTaskParams = HttpTaskParams.newUpload("http://upload.qiniu.com/");
		httpTaskParams.addParam("token", token);
		httpTaskParams.addParam("key", key);
		// The byte array is attached under the form field name file, next to the text fields token
		// and key.
		httpTaskParams.addByteParam("file", data);
		return httpTaskParams;
	}

	/**
	 * 图片上传七牛成功后提交key
	 */
	public static HttpTaskParams getUploadQiuNiuOKgetPath(String plan_id, String key) {
		// Third step: once the upload succeeds, the same key is posted with planid to the
		// plancover endpoint, again through the NoLoc builder.
		HttpTaskParams httpTaskParams = getBasePostParamsNoLoc("https://api.tripplanner.example/plan/picture/plancover");
		httpTaskParams.addParam("planid", plan_id);
		httpTaskParams.addParam("key", key);
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		return httpTaskParams;
	}

	/**
	 *  发表POI点评
	 */

	public static HttpTaskParams getCommentAddPath(String token, String poi_id, String content, int star, String addpictures) {
		// The caller supplies the token; star is sent as text, e.g. 4 becomes "4", and addpictures
		// is forwarded unchanged.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/score/add");
		httpTaskParams.addParam("oauth_token", token);
		httpTaskParams.addParam("poi_id", poi_id);
		httpTaskParams.addParam("content", content);
		httpTaskParams.addParam("star", star + "");
		httpTaskParams.addParam("addpictures", addpictures);
		return httpTaskParams;
	}

	/**
	 *  编辑POI点评
	 */
	public static HttpTaskParams getCommentEditPath(String token, String poi_id, String id, String comment, int score, String addpictures, String delpictures) {
		// Editing differs from adding by also sending id of the existing review and the
		// delpictures list; content comes from the parameter named comment and star from score.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/score/edit");
		httpTaskParams.addParam("oauth_token", token);
		httpTaskParams.addParam("id", id);
		httpTaskParams.addParam("poi_id", poi_id);
		httpTaskParams.addParam("content", comment);
		httpTaskParams.addParam("star", score + "");
		httpTaskParams.addParam("addpictures", addpictures);
		httpTaskParams.addParam("delpictures", delpictures);
		return httpTaskParams;
	}

	/**
	 * POI点评详情
	 */
	public static HttpTaskParams getCommentDetailPath(String poi_id) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/score/detail");
		// Lookup is by poi_id under the current user's token, so the result can depend on who is
		// logged in.
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("poi_id", poi_id);
		return httpTaskParams;
	}

	/**
	 * 删除我点评的内容
	 */
	public static HttpTaskParams delCommentDetail(String oauth_token, String id) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/score/del");
		// Here the token is a parameter, unlike the hotel delete below, which reads it from the
		// user manager.
		httpTaskParams.addParam("oauth_token", oauth_token);
		httpTaskParams.addParam("id", id);
		return httpTaskParams;
	}

	/**
	 * 发表点评
	 */
	public static HttpTaskParams getHotelAddComment(String hotel_id, String content, int star, String addPictures) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/addcomment");
		// The hotel review methods read the token from the user manager, whereas the POI review
		// methods above receive it from the caller.
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("hotel_id", hotel_id);
		httpTaskParams.addParam("content", content);
		httpTaskParams.addParam("star", star + "");
		httpTaskParams.addParam("addpictures", addPictures);
		return httpTaskParams;
	}

	/**
	 * 编辑点评
	 */
	public static HttpTaskParams getHotelCommentEdit(String hotel_id, String id, String content, int star, String addPictures, String delPictures) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/editcomment");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		// Same shape as getHotelAddComment plus id of the review being edited and delpictures for
		// pictures to remove.
		httpTaskParams.addParam("id", id);
		httpTaskParams.addParam("hotel_id", hotel_id);
		httpTaskParams.addParam("content", content);
		httpTaskParams.addParam("star", star + "");
		httpTaskParams.addParam("addpictures", addPictures);
		httpTaskParams.addParam("delpictures", delPictures);
		return httpTaskParams;
	}

	/**
	 * 删除点评
	 */
	public static HttpTaskParams getHotelCommentDel(String id) {
		// Only the review id and the current token are sent; no hotel id is needed to delete.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/delcomment");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("id", id);
		return httpTaskParams;
	}

	/**
	 * 最新点评
	 */
	public static HttpTaskParams getHotelFreshNews(String city_id) {
		// No token is attached, so this list request is the same whether or not a user is logged
		// in.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/freshnews");
		httpTaskParams.addParam("city_id", city_id);
		return httpTaskParams;
	}

	//**************************行程相关*************************************//

	/**
	 * 单天行程
	 */
	public static HttpTaskParams getOneDayDetail(String plan_id, String oneday_id) {
		// Fetches one day of a plan through the detail_v2 endpoint with the current token.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/oneday/detail_v2");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_id", plan_id);
		httpTaskParams.addParam("oneday_id", oneday_id);
		// The key appends oneday_id then plan_id to the endpoint path and leaves out the user, so
		// oneday_id 5 in plan 7 is keyed by detail_v2?oneday_id=5&plan_id=7 for any account.
		httpTaskParams.setCacheKey("https://api.tripplanner.example/plan/oneday/detail_v2" + //
				"?oneday_id=" + oneday_id + //
				"&plan_id=" + plan_id);
		return httpTaskParams;
	}

	/**
	 * 单天行程删除事件
	 */
	public static HttpTaskParams getDeleteOnedayEvent(String plan_id, String oneday_id, String ids) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/event/delete");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_id", plan_id);
		httpTaskParams.addParam("oneday_id", oneday_id);
		// ids is a single pre-joined string of event ids, scoped to the given day and plan.
		httpTaskParams.addParam("ids", ids);
		return httpTaskParams;
	}

	/**
	 * 单天行程排序
	 */
	public static HttpTaskParams getOneDayEventSort(String plan_id, String list) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/event/sort");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_id", plan_id);
		// list is an already-serialized ordering string built by the caller; the same field name
		// appears in getCityOrOneDaySort.
		httpTaskParams.addParam("list", list);
		return httpTaskParams;
	}

	/**
	 * 优化
	 * <p>起点、终点为空时不传</p>
	 */
	public static HttpTaskParams getOptPlanTask(String one_id, String start_poi_id, String end_poi) {
		// No token is sent; onedayid is always included, and the start and end points are
		// optional.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/optimize/event");
		httpTaskParams.addParam("onedayid", one_id);
		// The start point is checked with Android TextUtils.isEmpty, which is true for null or a
		// zero-length string, so either case leaves start_id out.
		if (!TextUtils.isEmpty(start_poi_id)) {
			httpTaskParams.addParam("start_id", start_poi_id);
		}
		// The end point is checked with TextUtil.isEmpty rather than the Android helper used for
		// the start point; end_id is added only when that returns false.
		if (!TextUtil.isEmpty(end_poi)) {
			httpTaskParams.addParam("end_id", end_poi);
		}
		return httpTaskParams;
	}

	/**
	 * 城市或者天数排序
	 */
	public static HttpTaskParams getCityOrOneDaySort(String plan_id, String list) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/city/sort");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_id", plan_id);
		httpTaskParams.addParam("list", list);
		return httpTaskParams;
	}

	/**
	 * 功能描述：获取单日行程列表信息
	 */
	public static HttpTaskParams getEventSortList(String plan_id) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/event/sort_list");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		// The plan field is spelled planid here, not plan_id as in the sort methods above.
		httpTaskParams.addParam("planid", plan_id);
		return httpTaskParams;
	}

	/**
	 * 功能描述：修改线路名称
	 */
	public static HttpTaskParams updatePlanTitle(String plan_id, String title) {
		// The three update methods hit the same route/update endpoint and send the plan id twice,
		// as plan_id and as id, each changing one field: title, visibility or start date.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/update");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_id", plan_id);
		httpTaskParams.addParam("id", plan_id);
		httpTaskParams.addParam("planner_name", title);
		return httpTaskParams;
	}

	/**
	 * 请求说明：修改是否公开
	 */
	public static HttpTaskParams updatePlanOpen(String plan_id, int is_opened) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/update");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_id", plan_id);
		httpTaskParams.addParam("id", plan_id);
		// is_opened is sent as text without range checking, so any int the caller passes reaches
		// the server.
		httpTaskParams.addParam("is_opened", is_opened + "");
		return httpTaskParams;
	}

	public static HttpTaskParams updatePlanStartDate(String plan_id, String start_time_format) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/update");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_id", plan_id);
		httpTaskParams.addParam("id", plan_id);
		// The start date string is forwarded as given; unlike the create methods, no conversion
		// from seconds happens here.
		httpTaskParams.addParam("start_time_format", start_time_format);
		return httpTaskParams;
	}

	/**
	 * 获取七牛KEY
	 */
	public static HttpTaskParams getQiuNiuKeyToken() {
		// No-argument overload of getQiuNiuKeyToken that posts to the construct endpoint without
		// adding a token or count.
		HttpTaskParams httpTaskParams = getBasePostParamsNoLoc("https://api.tripplanner.example/plan/picture/construct");
		return httpTaskParams;
	}

	/**
	 * 他人行程
	 */
	public static HttpTaskParams getOtherPlanDetail(String planId, int page) {
		// Requests the route/someone endpoint with planid spelled without an underscore and a
		// fixed limit of 5 per page.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/someone");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("planid", planId);
		httpTaskParams.addParam("page", page + "");
		httpTaskParams.addParam("limit", "5");
		return httpTaskParams;
	}

	/**
	 * Same paging as getOtherPlanDetail but against route/others and with the field spelled
	 * plan_id.
	 */
	public static HttpTaskParams getOtherPlanDetailNew(String planId, int page) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/others");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("plan_id", planId);
		httpTaskParams.addParam("page", page + "");
		httpTaskParams.addParam("limit", "5");
		return httpTaskParams;
	}

	/**
	 * 他人行程中地图数据
	 */
	
	public static HttpTaskParams getOtherPlanDetail4Map(String planId) {
		// Sends only planid; no token or paging is attached.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/someone_mapdata");
		httpTaskParams.addParam("planid", planId);
		return httpTaskParams;
	}

	/**
	 * 创建路线
	 * @param is_optimize 是否优化
	 * @param startTime 秒，大于0时才传开始日期
	 */
	public static HttpTaskParams createPlanByOptimize(String token, String cityData, boolean is_optimize, long startTime) {
		// Takes the token from the caller, while getCreatePlan below reads it from the user
		// manager; otherwise both build identical requests.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/create");
		httpTaskParams.addParam("oauth_token", token);
		httpTaskParams.addParam("citydata", cityData);
		// startTime is in seconds and only positive values add a start date; 0 or a negative value
		// leaves start_time_format out entirely.
		if (startTime > 0) {
			// Seconds are multiplied by 1000 as a long before formatting, so startTime 1 is passed
			// to TimeUtil.getSimpleTime as 1000 milliseconds.
			httpTaskParams.addParam("start_time_format", TimeUtil.getSimpleTime(startTime * 1000));
		}
		// The boolean becomes "1" for true and "0" for false; return_style and rules below are
		// always sent as fixed values.
		httpTaskParams.addParam("is_optimize", (is_optimize ? 1 : 0) + "");
		httpTaskParams.addParam("return_style", "1");
		httpTaskParams.addParam("rules", "2");
		return httpTaskParams;
	}

	/**
	 * 创建路线
	 * @param is_optimize 是否优化
	 * @param startTime 秒，大于0时才传开始日期
	 */
	
	public static HttpTaskParams getCreatePlan(String cityData, boolean is_optimize, long startTime) {
		// Same request as createPlanByOptimize with the token taken from the current user at build
		// time.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/create");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		httpTaskParams.addParam("citydata", cityData);
		if (startTime > 0) {
			httpTaskParams.addParam("start_time_format", TimeUtil.getSimpleTime(startTime * 1000));
		}
		httpTaskParams.addParam("is_optimize", (is_optimize ? 1 : 0) + "");
		httpTaskParams.addParam("return_style", "1");
		httpTaskParams.addParam("rules", "2");
		return httpTaskParams;
	}

	public static HttpTaskParams getCreatePlanOptCity(String start, String end, String citys) {
		// Sends the city list and the start and end values exactly as given, with no token.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/optimize/city");
		httpTaskParams.addParam("citys", citys);
		httpTaskParams.addParam("start", start);
		httpTaskParams.addParam("end", end);
		return httpTaskParams;
	}

	/**
	 * 获取选中POI点评列表
	 */
	public static HttpTaskParams getPlanPoiComments(String poiId, int page) {
		// Paged POI review list with a fixed page size of 20; page is sent as its decimal text.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/poi/comment_list");
		httpTaskParams.addParam("poi_id", poiId);
		httpTaskParams.addParam("page", page + "");
		httpTaskParams.addParam("pagesize", "20");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		return httpTaskParams;
	}

	public static HttpTaskParams getHotelComments(String id, int page) {
		// Hotel reviews are requested by a generic id field, unlike the POI list, which uses
		// poi_id.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/businesshotel/comment_list");
		httpTaskParams.addParam("id", id);
		httpTaskParams.addParam("page", page + "");
		httpTaskParams.addParam("pagesize", "20");
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		return httpTaskParams;
	}

	/**
	 * 搜索别人的plan
	 */
	public static HttpTaskParams getOtherPlanBySearch(String keyWord, int page) {
		// Search pages hold 10 results, and no token is attached, so results do not depend on the
		// logged-in user.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/route/search");
		httpTaskParams.addParam("page", page + "");
		httpTaskParams.addParam("limit", "10");
		httpTaskParams.addParam("keyword", keyWord);
		return httpTaskParams;
	}

	//****************************************行程推荐*****************************************//

	public static HttpTaskParams getRecProListParams(String plan_id, String cityidlist) {
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/recommend/getrecprolist");
		httpTaskParams.addParam("plan_id", plan_id);
		// The city id list is sent under the short field name t.
		httpTaskParams.addParam("t", cityidlist);
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());

		return httpTaskParams;
	}

	public static HttpTaskParams getRecProClickParams(String lid) {
		// Reports a click on one recommended item identified by lid, together with the current
		// token.
		HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/recommend/recproclick");
		httpTaskParams.addParam("lid", lid);
		httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
		return httpTaskParams;
	}

	/**
	 * Builds the same plan_id and t fields as getRecProListParams but into the map from
	 * getBaseParams and without oauth_token, for callers that assemble the request themselves.
	 */
	public static Map<String, String> getRecProList(String plan_id, String cityidlist) {
		Map<String, String> params = getBaseParams();
		params.put("plan_id", plan_id);
		params.put("t", cityidlist);
		return params;
	}

	public static Map<String, String> getRecProClick(String lid) {
		// Map counterpart of getRecProClickParams; like getRecProList it adds no oauth_token.
		Map<String, String> params = getBaseParams();
		params.put("lid", lid);
		return params;
	}

	
}
