/*
 * Collects the fields a plan-related response may fill: a single SimplePlan, recommended and plan
 * lists, recent and average weather per city, the rows of a plan library page with a total, and a
 * cover, key, token and data string. Setters store the references they are given without copying
 * them, so the caller and this object share the same lists.
 */
package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.CityWeatherInfo;
import com.torbelio.android.plan.bean.PlanLibrary.PlanEntity;
import com.torbelio.android.plan.bean.SimplePlan;

import java.util.ArrayList;
import java.util.List;

public class PlanResponse extends QyerResponse {

	private static final long		serialVersionUID		= 1L;
	/**
	 * cover is the only field without an initializer, so getCover returns null until setCover is
	 * called.
	 */
	private String					cover;
	private String					dataStr					= "";
	private List<SimplePlan> mRecommendList			= new ArrayList<SimplePlan>();
	private List<SimplePlan>		mPlanList				= new ArrayList<SimplePlan>();
	private List<CityWeatherInfo> recentlyWeatherList 	= new ArrayList<CityWeatherInfo>();
	private List<CityWeatherInfo> avgWeatherList 		= new ArrayList<CityWeatherInfo>();
	private SimplePlan mSimplePlan = new SimplePlan();
	/** The rows of a plan library page. */
	private List<PlanEntity> libraryList = new ArrayList<PlanEntity>();
	/**
	 * total defaults to 0, so a total that was never set can't be told apart from a real zero.
	 */
	private int						total					= 0;
	/**
	 * key and token start as empty strings, so an unset value reads as "" rather than null.
	 */
	private String					key						= "";
	private String					token					= "";



	public List<SimplePlan> getmRecommendList() {
		return mRecommendList;
	}

	public void setmRecommendList(List<SimplePlan> mRecommendList) {
		this.mRecommendList = mRecommendList;
	}

	public List<PlanEntity> getLibraryList() {
		return libraryList;
	}

	public void setLibraryList(List<PlanEntity> libraryList) {
		this.libraryList = libraryList;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getDataStr() {
		return dataStr;
	}

	public void setDataStr(String dataStr) {
		this.dataStr = dataStr;
	}

	public SimplePlan getmSimplePlan() {
		return mSimplePlan;
	}

	public void setmSimplePlan(SimplePlan mSimplePlan) {
		this.mSimplePlan = mSimplePlan;
	}

	/**
	 * These accessor names drop the m prefix of mPlanList, while getmRecommendList keeps its
	 * prefix.
	 */
	public List<SimplePlan> getPlanList() {
		return mPlanList;
	}

	public void setPlanList(List<SimplePlan> mPlanList) {
		this.mPlanList = mPlanList;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public List<CityWeatherInfo> getAvgWeatherList() {
		return avgWeatherList;
	}

	public void setAvgWeatherList(List<CityWeatherInfo> avgWeatherList) {
		this.avgWeatherList = avgWeatherList;
	}

	public List<CityWeatherInfo> getRecentlyWeatherList() {
		return recentlyWeatherList;
	}

	public void setRecentlyWeatherList(List<CityWeatherInfo> recentlyWeatherList) {
		this.recentlyWeatherList = recentlyWeatherList;
	}
}
