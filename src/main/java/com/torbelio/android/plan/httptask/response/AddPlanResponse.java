/*
 * Carries recommended cities with their page count, recommended hotels and POIs, and separate
 * hotel and POI lists for search results. Each list starts as an empty ArrayList, so a reader can
 * iterate over it without a null check unless a setter was handed null. Every setter stores the
 * caller's list reference directly without copying it, so later changes the caller makes show
 * through the getters.
 */
package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.PoiDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐城市列表，推荐住宿列表、推荐游玩列表
 *
 */
public class AddPlanResponse extends QyerResponse {

	private static final long	serialVersionUID			= 6036110936646099481L;
	private List<City>			recommendCityList			= new ArrayList<City>();
	private List<HotelDetail>	hotelList					= new ArrayList<HotelDetail>();
	private List<PoiDetail>		poiList						= new ArrayList<PoiDetail>();
	/**
	 * The search lists are separate fields from poiList and hotelList, so setting one pair never
	 * replaces the other.
	 */
	private List<PoiDetail>		searchPoiList				= new ArrayList<PoiDetail>();
	private List<HotelDetail>	searchHotelList				= new ArrayList<HotelDetail>();
	/**
	 * This page count covers recommendCityList only. It stays 0 until it is set, and none of the
	 * other lists here has a page value.
	 */
	private int					totalPage4RecommendCityList;

	public List<PoiDetail> getSearchPoiList() {
		return searchPoiList;
	}

	public void setSearchPoiList(List<PoiDetail> searchPoiList) {
		this.searchPoiList = searchPoiList;
	}

	public List<HotelDetail> getSearchHotelList() {
		return searchHotelList;
	}

	public void setSearchHotelList(List<HotelDetail> searchHotelList) {
		this.searchHotelList = searchHotelList;
	}

	public List<PoiDetail> getPoiList() {
		return poiList;
	}

	public void setPoiList(List<PoiDetail> poiList) {
		this.poiList = poiList;
	}

	public List<HotelDetail> getHotelList() {
		return hotelList;
	}

	public void setHotelList(List<HotelDetail> hotelList) {
		this.hotelList = hotelList;
	}

	public int getTotalPage4RecommendCityList() {
		return totalPage4RecommendCityList;
	}

	public void setTotalPage4RecommendCityList(int totalPage4RecommendCityList) {
		this.totalPage4RecommendCityList = totalPage4RecommendCityList;
	}

	public List<City> getRecommendCityList() {
		return recommendCityList;
	}

	public void setRecommendCityList(List<City> recommendCityList) {
		this.recommendCityList = recommendCityList;
	}

}
