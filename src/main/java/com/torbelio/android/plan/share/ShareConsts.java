/*
 * Builds tracked share links for plans, the app download page, places, hotels and arbitrary web
 * pages, with one method per target platform. Each method passes a base URL and a category string
 * to addParam. addParam appends style, the current user's uid, cid, campaign and category through
 * UrlUtil. Categories come in three families, distinguished by prefix: none, "myplan_" and
 * "plan_". The together link also appends a friends value derived from the plan id.
 */
package com.torbelio.android.plan.share;

import com.rentalor.util.MD5Util;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.util.CommonUtils;
import com.torbelio.android.plan.util.UrlUtil;

public class ShareConsts {

	/**
	 * plan-分享到多种平台app计划
	 * @param pid
	 * @return
	 */
	public static String get_appPlan_url_2Weibo(String pid) {
		// App-plan links use the "plan_" categories. For example, pid "7" shared to Weibo gives
		// .../plan/trip/7 with category=plan_weibo.
		return addParam("https://m.travelplan.example/plan/trip/" + pid, params_appplan_weibo);
	}
	public static String get_appPlan_url_2Weixin(String pid) {
		return addParam("https://m.travelplan.example/plan/trip/" + pid, params_appplan_weixin);
	}
	public static String get_appPlan_url_2WeixinQuan(String pid) {
		return addParam("https://m.travelplan.example/plan/trip/" + pid, params_appplan_weixinQuan);
	}
	public static String get_appPlan_url_2Qzone(String pid) {
		return addParam("https://m.travelplan.example/plan/trip/" + pid, params_appplan_qzone);
	}
	public static String get_appPlan_url_2Message(String pid) {
		return addParam("https://m.travelplan.example/plan/trip/" + pid, params_appplan_other);
	}

	private static String params_appPlan_together = "plan_together";
    public static String get_appPlan_url__2Together(String pid) {
        // friends is md5 of the reversed md5 of pid. It is appended with "&" because addParam has
        // already added query parameters.
        return addParam("https://m.travelplan.example/plan/trip/" + pid, params_appPlan_together)+"&friends="+MD5Util.md5(CommonUtils.getReversString(MD5Util.md5(pid)));
    }

    /**
	 * plan计划-分享到多种平台
	 * @param pid
	 * @return
	 */
	public static String get_myPlan_url_2Weibo(String pid){
		// Own-plan links share the trip URL with app-plan links and differ only in their "myplan_"
		// category.
		return addParam("https://m.travelplan.example/plan/trip/" + pid, params_myplan_weibo);
	}
	public static String get_myPlan_url_2Weixin(String pid){
		return addParam("https://m.travelplan.example/plan/trip/" + pid, params_myplan_weixin);
	}
	public static String get_myPlan_url_2WeixinQuan(String pid){
		return addParam("https://m.travelplan.example/plan/trip/" + pid, params_myplan_weixinQuan);
	}
	public static String get_myPlan_url_2Qzone(String pid){
		return addParam("https://m.travelplan.example/plan/trip/" + pid, params_myplan_qzone);
	}
	public static String get_myPlan_url_2Message(String pid){
		return addParam("https://m.travelplan.example/plan/trip/" + pid, params_myplan_other);
	}

	/**
	 * plan-分享到多种平台
	 * @return
	 */
	public static String get_app_url_2Weibo(){
		// App download links use the plain categories.
		return addParam("https://www.travelplan.example/getapp/plan", params_weibo);
	}
	public static String get_app_url_2Weixin(){
		return addParam("https://www.travelplan.example/getapp/plan", params_weixin);
	}
	public static String get_app_url_2WeixinQuan(){
		return addParam("https://www.travelplan.example/getapp/plan", params_weixinQuan);
	}
	public static String get_app_url_2Qzone(){
		return addParam("https://www.travelplan.example/getapp/plan", params_qzone);
	}
	public static String get_app_url_2Message(){
		return addParam("https://www.travelplan.example/getapp/plan", params_other);
	}

	/**
	 * poi分享到多种平台
	 * @param query
	 * @return
	 */
	public static String get_poi_url_2Weibo(String query){
		// Place links use the plan_weibo category for Weibo, while the other four platforms use
		// plain categories.
		return addParam("https://m.travelplan.example/place/poi/" + query, params_appplan_weibo);
	}
	public static String get_poi_url_2Weixin(String query){
		return addParam("https://m.travelplan.example/place/poi/" + query, params_weixin);
	}
	public static String get_poi_url_2WeixinQuan(String query){
		return addParam("https://m.travelplan.example/place/poi/" + query, params_weixinQuan);
	}
	public static String get_poi_url_2Qzone(String query){
		return addParam("https://m.travelplan.example/place/poi/" + query, params_qzone);
	}
	public static String get_poi_url_2Message(String query){
		return addParam("https://m.travelplan.example/place/poi/" + query, params_other);
	}

	/**
	 * hotel 分享到多种平台
	 * @param url
	 */
	public static String get_hotel_url_2Weibo(String url){
		// The caller supplies the full hotel URL, and the categories mix the same way as for place
		// links.
		return addParam(url, params_appplan_weibo);
	}
	public static String get_hotel_url_2Weixin(String url){
		return addParam(url, params_weixin);
	}
	public static String get_hotel_url_2WeixinQuan(String url){
		return addParam(url, params_weixinQuan);
	}

	public static String get_hotel_url_2Qzone(String url){
		return addParam(url, params_qzone);
	}
	public static String get_hotel_url_2Message(String url){
		return addParam(url, params_other);
	}

	/**
	 * web分享
	 * @param url
	 */
	public static String get_web_url_2Weibo(String url){
		// Web links use the plain categories for all five platforms.
		return addParam(url, params_weibo);
	}
	public static String get_web_url_2Weixin(String url){
		return addParam(url, params_weixin);
	}
	public static String get_web_url_2WeixinQuan(String url){
		return addParam(url, params_weixinQuan);
	}
	public static String get_web_url_2Qzone(String url){
		return addParam(url, params_qzone);
	}
	public static String get_web_url_2Message(String url){
		return addParam(url, params_other);
	}

	//---------------------------------------------------------------------

	/**
	 * 为分享链接增加参数
	 * @param url
	 * @param plan_method
	 * @return
	 */
	public static String addParam(String url,String plan_method){
		// Parameters are added in this order: style, uid, cid, campaign, category. uid is read
		// from the user manager on each call, so a link carries whoever is signed in when it is
		// built.
		url =  UrlUtil.addParamToUrlString(url, "style", "deepgreen");
		url =  UrlUtil.addParamToUrlString(url, "uid", QyerApplication.getUserManager().getUser().getUid());
		url =  UrlUtil.addParamToUrlString(url, "cid", "qyer_planner_android");
		url =  UrlUtil.addParamToUrlString(url, "campaign", "app_share_plan");
		url =  UrlUtil.addParamToUrlString(url, "category", plan_method);
		return url;
	}
	/**
	 * plan计划/poi分享方式-多平台分享
	 */
	private static String params_weibo  = "weibo";//微博
	private static String params_weixin = "weixin";//微信
	private static String params_weixinQuan = "pyq";//微信朋友圈
	private static String params_qzone  ="qzone";//QQ空间
	private static String params_other  = "message";//其他
	/**
	 * plan计划分享方式-多平台分享
	 */
	private static String params_myplan_weibo  = "myplan_weibo";//微博
	private static String params_myplan_weixin = "myplan_weixin";//微信
	private static String params_myplan_weixinQuan = "myplan_pyq";//微信朋友圈
	private static String params_myplan_qzone  ="myplan_qzone";//QQ空间
	private static String params_myplan_other  ="myplan_message";//其他
	/**
	 * app plan计划-多平台分享
	 */
	private static String params_appplan_weibo  = "plan_weibo";//微博
	private static String params_appplan_weixin = "plan_weixin";//微信
	private static String params_appplan_weixinQuan = "plan_pyq";//微信朋友圈
	private static String params_appplan_qzone  ="plan_qzone";//QQ空间
	private static String params_appplan_other  ="plan_message";//其他

}
