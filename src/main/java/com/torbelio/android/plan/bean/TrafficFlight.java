/*
 * Holds both ends of a flight: date, hour and minute, airport, city name and id, and coordinates,
 * plus flight_day. String setters pass their input through TextUtil.filterNull, while numeric
 * setters store values as given. The String-typed hour and minute getters format through
 * formateNumber.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.TextUtil;

public class TrafficFlight {

	private String departure_date = "";
	private int departure_hours;// "出发小时(0-23)
	private int departure_minutes; // 出发分钟(0-59)
	private String departure_poiname = ""; // 出发机场名(非city_id约束)
	private String departure_cityname = "";  // 出发城市名,非城市id限制可以为空
	private String departure_cityid = ""; // 出发城市
	/**
	 * Coordinates are floats that default to 0 when never set.
	 */
	private float departure_lat;
	private float departure_lng;

	/**
	 * Unlike the other strings, arrival_date has no "" default, so it stays null until
	 * setArrival_date is called.
	 */
	private String arrival_date;
	private int arrival_hours;
	private int arrival_minutes;
	private String arrival_poiname = "";
	private String arrival_cityname = "";
	private String arrival_cityid = "";
	private float arrival_lat;
	private float arrival_lng;

	private int flight_day;// 抵达天数

	public void setDeparture_date(String departure_date) {
		this.departure_date = TextUtil.filterNull(departure_date);
	}

	public void setDeparture_hours(int departure_hours) {
		this.departure_hours = departure_hours;
	}

	public void setDeparture_minutes(int departure_minutes) {
		this.departure_minutes = departure_minutes;
	}

	public void setDeparture_poiname(String departure_poiname) {
		this.departure_poiname = TextUtil.filterNull(departure_poiname);
	}

	public void setDeparture_cityname(String departure_cityname) {
		this.departure_cityname = TextUtil.filterNull(departure_cityname);
	}

	public void setDeparture_cityid(String departure_cityid) {
		this.departure_cityid = TextUtil.filterNull(departure_cityid);
	}

	public void setDeparture_lat(float departure_lat) {
		this.departure_lat = departure_lat;
	}

	public void setDeparture_lng(float departure_lng) {
		this.departure_lng = departure_lng;
	}

	public void setArrival_date(String arrival_date) {
		this.arrival_date = TextUtil.filterNull(arrival_date);
	}

	public void setArrival_hours(int arrival_hours) {
		this.arrival_hours = arrival_hours;
	}

	public void setArrival_minutes(int arrival_minutes) {
		this.arrival_minutes = arrival_minutes;
	}

	public void setArrival_poiname(String arrival_poiname) {
		this.arrival_poiname = TextUtil.filterNull(arrival_poiname);
	}

	public void setArrival_cityname(String arrival_cityname) {
		this.arrival_cityname = TextUtil.filterNull(arrival_cityname);
	}

	public void setArrival_cityid(String arrival_cityid) {
		this.arrival_cityid = TextUtil.filterNull(arrival_cityid);
	}

	public void setArrival_lat(float arrival_lat) {
		this.arrival_lat = arrival_lat;
	}

	public void setArrival_lng(float arrival_lng) {
		this.arrival_lng = arrival_lng;
	}

	public void setFlight_day(int flight_day) {
		this.flight_day = flight_day;
	}

	public String getDeparture_date() {
		return departure_date;
	}

	public int getDeparture_hours() {
		return departure_hours;
	}

	public int getDeparture_minutes() {
		return departure_minutes;
	}
	
	public String getDeparture_hoursString()
	{
		// The hour and minute text getters share formateNumber, so -1 in any of these fields
		// displays as an empty string.
		return formateNumber(departure_hours);
	}
	
	public String getDeparture_minutesString()
	{
		return formateNumber(departure_minutes);
	}

	public String getDeparture_poiname() {
		return departure_poiname;
	}

	public String getDeparture_cityname() {
		return departure_cityname;
	}

	public String getDeparture_cityid() {
		return departure_cityid;
	}

	public float getDeparture_lat() {
		return departure_lat;
	}

	public float getDeparture_lng() {
		return departure_lng;
	}

	public String getArrival_date() {
		return arrival_date;
	}

	public int getArrival_hours() {
		return arrival_hours;
	}

	public int getArrival_minutes() {
		return arrival_minutes;
	}

	public String getArrival_hoursString()
	{
		return formateNumber(arrival_hours);
	}
	
	public String getArrival_minutesString()
	{
		return formateNumber(arrival_minutes);
	}
	
	public String getArrival_poiname() {
		return arrival_poiname;
	}

	public String getArrival_cityname() {
		return arrival_cityname;
	}

	public String getArrival_cityid() {
		return arrival_cityid;
	}

	public float getArrival_lat() {
		return arrival_lat;
	}

	public float getArrival_lng() {
		return arrival_lng;
	}

	public int getFlight_day() {
		return flight_day;
	}
	
	/**
	 * Pads values below 10 with a leading zero, returning "07" for 7 and "12" for 12, and returns
	 * "" for -1. Any other negative number also passes the < 10 test, so -5 gives "0-5".
	 */
	private String formateNumber(int number)
	{
		if(number == -1)
		{
			return "";
		}
		else if(number < 10)
		{
			return "0"+number;
		}
		return ""+number;
	}
}
