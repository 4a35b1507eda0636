/*
 * Response type for nearby POIs: a recommendation object, a list of title categories and a list of
 * nearby POIs.
 */
package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.NearByPoi;
import com.torbelio.android.plan.bean.NearbyRecommend;
import com.torbelio.android.plan.bean.TitleCategoryItem;

import java.util.ArrayList;
import java.util.List;

public class PoiNearbyResponse extends QyerResponse {

	private NearbyRecommend nearbyRecommend;
	private List<TitleCategoryItem> titleCategoryItems;
	private List<NearByPoi> nearByPoiList;
	
	/**
	 * Both lists start empty so callers can iterate before any setter runs; nearbyRecommend stays
	 * null until set.
	 */
	public PoiNearbyResponse(){
		nearByPoiList = new ArrayList<NearByPoi>();
		titleCategoryItems = new ArrayList<TitleCategoryItem>();
	}
	
	public NearbyRecommend getNearbyRecommend() {
		return nearbyRecommend;
	}

	public void setNearbyRecommend(NearbyRecommend nearbyRecommend) {
		this.nearbyRecommend = nearbyRecommend;
	}


	public List<TitleCategoryItem> getTitleCategoryItems() {
		return titleCategoryItems;
	}

	public void setTitleCategoryItems(List<TitleCategoryItem> titleCategoryItems) {
		this.titleCategoryItems = titleCategoryItems;
	}

	public List<NearByPoi> getNearByPoiList() {
		return nearByPoiList;
	}

	/**
	 * Replaces the list reference; a null argument makes the getter return null.
	 */
	public void setNearByPoiList(List<NearByPoi> nearByPoiList) {
		this.nearByPoiList = nearByPoiList;
	}

}
