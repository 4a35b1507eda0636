/*
 * Response type carrying a list of PoiDetail cities; the list stays null until setCityList is
 * called.
 */
package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.PoiDetail;

import java.util.ArrayList;

public class MapCityListResponse extends QyerResponse{

	private ArrayList<PoiDetail> cityList;

	public ArrayList<PoiDetail> cityList() {
		return cityList;
	}

	public void setCityList(ArrayList<PoiDetail> cityList) {
		this.cityList = cityList;
	}
	
	
}
