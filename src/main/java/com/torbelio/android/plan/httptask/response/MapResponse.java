/*
 * Response type holding map markers, plus a static converter that turns one day's event list into
 * MapBean markers.
 */
package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.activity.map.list.MapBean;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;

import java.util.ArrayList;
import java.util.List;

public class MapResponse extends QyerResponse {
	private ArrayList<MapBean> mapList = new ArrayList<MapBean>();

	public ArrayList<MapBean> getMapList() {
		return mapList;
	}

	public void setMapList(ArrayList<MapBean> maplist) {
		this.mapList = maplist;
	}

	public static ArrayList<MapBean> getMapResponseFromOneDayResponse(OneDayResponse oneDayResponse) {
		OneDay oneDay = oneDayResponse.getOneDay();
		ArrayList<MapBean> list = new ArrayList<MapBean>();
		List<EventInfo> eventInfoList = oneDay.getEventInfoList();
		for (int i = 0; i < eventInfoList.size(); i++) {
			MapBean mapBean = new MapBean();
			mapBean.setId(eventInfoList.get(i).getPid());
			mapBean.setLat(eventInfoList.get(i).getLat());
			mapBean.setLng(eventInfoList.get(i).getLng());
			// Traffic events take their name from the poi name and the fixed category 77; other
			// events copy both names and their own category.
			if (eventInfoList.get(i).isTraffic()) {
				mapBean.setCn_name(eventInfoList.get(i).getPoi_name());
				mapBean.setCategory(77);
			} else {
				mapBean.setCn_name(eventInfoList.get(i).getCn_name());
				mapBean.setEn_name(eventInfoList.get(i).getEn_name());
				mapBean.setCategory(eventInfoList.get(i).getCatetypeid());
			}
			mapBean.setGrade(eventInfoList.get(i).getGrade());
			mapBean.setPic(eventInfoList.get(i).getPic_big());
			mapBean.setStatus(true, true);
			// Price holds the 1-based position of the event in the day, so the third event gets 3
			// even if earlier events are dropped below.
			mapBean.setPrice(i + 1);
			// Events whose latitude or longitude is exactly zero are left out of the result.
			if (mapBean.getLat() != 0 && mapBean.getLng() != 0) {
				list.add(mapBean);
			}
		}
		return list;
	}
}
