/*
 * Holds the result of a plan shake: the route distance and the ordered POI list before and after
 * the shake, on top of the status and message from QyerResponse. Both name getters turn their list
 * into a single display string on each call.
 */
package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *规划摇一摇结果
 */
public class PlanShakeResponse extends QyerResponse {

	private long bfDistance;//摇一摇之前的距离
	private long afDistance;//摇一摇之后的距离
	private List<EventInfo> bfPoiList = new ArrayList<EventInfo>(); //摇一摇之前的日程poi
	private List<EventInfo> afPoiList = new ArrayList<EventInfo>(); //摇一摇之后的日程poi
	/**
	 * The two name getters below rebuild their strings from the lists each time and do not read or
	 * write these public fields.
	 */
	public String bfPoiNames = "";
	public String afPoiNames = "";

	public long getBfDistance() {
		return bfDistance;
	}

	public void setBfDistance(long bfDistance) {
		this.bfDistance = bfDistance;
	}

	public long getAfDistance() {
		return afDistance;
	}

	public void setAfDistance(long afDistance) {
		this.afDistance = afDistance;
	}

	public List<EventInfo> getBfPoiList() {
		return bfPoiList;
	}

	public void setBfPoiList(List<EventInfo> bfPoiList) {
		this.bfPoiList = bfPoiList;
	}

	public List<EventInfo> getAfPoiList() {
		return afPoiList;
	}

	public void setAfPoiList(List<EventInfo> afPoiList) {
		this.afPoiList = afPoiList;
	}

	/**
	 * Each POI is prefixed with the i-th entry of MapUtils.alphaArray and a dot, and the entries
	 * are joined by ">" with no trailing separator. For two POIs X and Y the result is
	 * alphaArray[0]+".X>"+alphaArray[1]+".Y". An empty list gives "", and the list must not be
	 * longer than alphaArray.
	 */
	public String getBfPoiNames() {
		if (bfPoiList.size() > 0) {
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < bfPoiList.size(); i++) {
				names.append(MapUtils.alphaArray[i] + ".");
				names.append(bfPoiList.get(i).getCn_name());
				if (i != bfPoiList.size() - 1) {
					names.append(">");
				}
			}
			return names.toString();
		}

		return "";
	}

	/**
	 * This builds the after-shake list in the same format and with the same length limit as
	 * getBfPoiNames.
	 */
	public String getAfPoiNames() {
		if (afPoiList.size() > 0) {
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < afPoiList.size(); i++) {
				names.append(MapUtils.alphaArray[i] + ".");
				names.append(afPoiList.get(i).getCn_name());
				if (i != afPoiList.size() - 1) {
					names.append(">");
				}
			}
			return names.toString();
		}
		return "";
	}
}
