/*
 * Holds one station's arrival and departure time, formatting each through DateUtil, with a
 * negative hour shown as "--:--".
 */
package com.torbelio.android.plan.bean;

import com.torbelio.android.plan.util.DateUtil;

import java.io.Serializable;

public class StationDetail implements Serializable {

	public int arrive_hours;
	public int arrive_mins;
	public int start_hours;
	public int start_mins;
	public int station_id;
	public String station_name;
	public int station_no;
	
	public String getStartTime(){
		if(start_hours < 0)
			return "--:--";
		return DateUtil.getTimeFormat(start_hours, start_mins);
	}
	
	public String getEndTime(){
		if(arrive_hours < 0)
			return "--:--";
		return DateUtil.getTimeFormat(arrive_hours, arrive_mins);
	}
}
