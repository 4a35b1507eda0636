/*
 * Stores one itinerary entry as a flat ORMLite row in the event table and converts it into one of
 * three bean types. Each constructor fills a subset of columns suited to one converter. The first
 * adds category, start and end times and utime for toPlanPoi. The second adds booking_number for
 * toPlanHotel. The third adds plan_id and start-time fields for toTraffic. The piclist column is
 * set only through setPiclist and holds a JSON list of strings, which every converter parses again
 * with GsonUtils. Plain getters and setters expose the other columns.
 */
package com.torbelio.android.plan.manager.database.models;

import com.rentalor.util.GsonUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.Traffic;

@DatabaseTable(tableName = "event")
public class DB_Event {

	/**
	 * Assigned by the database on insert; no constructor sets it, so a new object holds 0 until it
	 * is saved or loaded.
	 */
	@DatabaseField(generatedId = true)
	private int				id;
	@DatabaseField
	private String			uid;
	@DatabaseField
	private String			event_id;
	@DatabaseField
	private String			oneday_id;
	@DatabaseField
	private String			pid;
	@DatabaseField
	private int				catetypeid;
	@DatabaseField
	private String			title;
	/**
	 * The four hour and minute columns declare a default of -1 in the table, but the Java fields
	 * start at 0 whenever a constructor does not assign them, as the second and third constructors
	 * do not.
	 */
	@DatabaseField(defaultValue = "-1")
	private int				starthours;
	@DatabaseField(defaultValue = "-1")
	private int				startminutes;
	@DatabaseField(defaultValue = "-1")
	private int				endhours;
	@DatabaseField(defaultValue = "-1")
	private int				endminutes;
	@DatabaseField
	private String			address;
	@DatabaseField
	private String			note;
	@DatabaseField
	private float			lat;
	@DatabaseField
	private float			lng;
	@DatabaseField
	private String			currency;
	/**
	 * The column default is 1, yet every constructor takes counts as an argument, so the value
	 * passed is what gets stored.
	 */
	@DatabaseField(defaultValue = "1")
	private int				counts;
	@DatabaseField
	private float			spend;
	@DatabaseField
	private String			booking_number;
	@DatabaseField
	private int				utime;
	@DatabaseField
	private int				localutime;
	/**
	 * Holds JSON array text rather than a Java list; each converter turns it into a List<String>.
	 */
	@DatabaseField
	private String			piclist;									//预览图片
	@DatabaseField
	private String			plan_id;
	/**
	 * This field has no setter, so only the third constructor, or ORMLite filling a loaded row,
	 * assigns it.
	 */
	@DatabaseField
	private int				start_time;								//开始时间戳
	@DatabaseField
	private String			strat_time_format;						//开始日期

	public DB_Event() {
	}

	/**
	 * Takes every value toPlanPoi reads except piclist, so a row built here converts to a PlanPoi
	 * with only the picture list left to set.
	 */
	public DB_Event(String uid, String event_id, String oneday_id, String pid, int catetypeid, String title, int starthours, int startminutes,
			int endhours, int endminutes, String address, String note, float lat, float lng, String currency, int counts, float spend,
			int utime, int localutime) {
		super();
		this.uid = uid;
		this.event_id = event_id;
		this.oneday_id = oneday_id;
		this.pid = pid;
		this.catetypeid = catetypeid;
		this.title = title;
		this.starthours = starthours;
		this.startminutes = startminutes;
		this.endhours = endhours;
		this.endminutes = endminutes;
		this.address = address;
		this.note = note;
		this.lat = lat;
		this.lng = lng;
		this.currency = currency;
		this.counts = counts;
		this.spend = spend;
		this.utime = utime;
		this.localutime = localutime;
	}

	/**
	 * Takes most values toPlanHotel reads, including booking_number, but no category and no times,
	 * so catetypeid and the four time fields stay 0.
	 */
	public DB_Event(String uid, String event_id, String oneday_id, String pid, String title, String address, String note, float lat,
			float lng, String currency, int counts, float spend, String booking_number, int localutime) {
		super();
		this.uid = uid;
		this.event_id = event_id;
		this.oneday_id = oneday_id;
		this.pid = pid;
		this.title = title;
		this.address = address;
		this.note = note;
		this.lat = lat;
		this.lng = lng;
		this.currency = currency;
		this.counts = counts;
		this.spend = spend;
		this.booking_number = booking_number;
		this.utime = utime;
		this.localutime = localutime;
	}

	/**
	 * Takes the values toTraffic reads apart from piclist, plus the start timestamp and its
	 * formatted date; oneday_id, pid, title, address and coordinates stay unset.
	 */
	public DB_Event(String uid, String event_id, String plan_id, String note, String currency, int counts, float spend, int start_time,
			String strat_time_format, int localutime) {
		super();
		this.uid = uid;
		this.plan_id = plan_id;
		this.event_id = event_id;
		this.note = note;
		this.currency = currency;
		this.counts = counts;
		this.spend = spend;
		this.start_time = start_time;
		this.strat_time_format = strat_time_format;
		this.localutime = localutime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getOneday_id() {
		return oneday_id;
	}

	public void setOneday_id(String oneday_id) {
		this.oneday_id = oneday_id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public int getCatetypeid() {
		return catetypeid;
	}

	public void setCatetypeid(int catetypeid) {
		this.catetypeid = catetypeid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getStarthours() {
		return starthours;
	}

	public void setStarthours(int starthours) {
		this.starthours = starthours;
	}

	public int getStartminutes() {
		return startminutes;
	}

	public void setStartminutes(int startminutes) {
		this.startminutes = startminutes;
	}

	public int getEndhours() {
		return endhours;
	}

	public void setEndhours(int endhours) {
		this.endhours = endhours;
	}

	public int getEndminutes() {
		return endminutes;
	}

	public void setEndminutes(int endminutes) {
		this.endminutes = endminutes;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public float getLat() {
		return lat;
	}

	public void setLat(float lat) {
		this.lat = lat;
	}

	public float getLng() {
		return lng;
	}

	public void setLng(float lng) {
		this.lng = lng;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public int getCounts() {
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public float getSpend() {
		return spend;
	}

	public void setSpend(float spend) {
		this.spend = spend;
	}

	public String getBooking_number() {
		return booking_number;
	}

	public void setBooking_number(String booking_number) {
		this.booking_number = booking_number;
	}

	public int getStart_time() {
		return start_time;
	}

	public String getPiclist() {
		return piclist;
	}

	public void setPiclist(String piclist) {
		this.piclist = piclist;
	}

	public int getUtime() {
		return utime;
	}

	public void setUtime(int utime) {
		this.utime = utime;
	}

	public int getLocalutime() {
		return localutime;
	}

	public void setLocalutime(int localutime) {
		this.localutime = localutime;
	}

	public String getPlan_id() {
		return plan_id;
	}

	public void setPlan_id(String plan_id) {
		this.plan_id = plan_id;
	}

	/**
	 * Copies the columns into a new PlanPoi; event_id becomes the bean's id and utime becomes its
	 * update time.
	 */
	public PlanPoi toPlanPoi() {
		PlanPoi poi = new PlanPoi();
		poi.setId(getEvent_id());
		poi.setOneday_id(getOneday_id());
		poi.setPid(getPid());
		poi.setCatetypeid(getCatetypeid());
		poi.setTitle(getTitle());
		poi.setStarthours(getStarthours());
		poi.setStartminutes(getStartminutes());
		poi.setEndhours(getEndhours());
		poi.setEndminutes(getEndminutes());
		poi.setAddress(getAddress());
		poi.setNote(getNote());
		poi.setLat(getLat());
		poi.setLng(getLng());
		poi.setCurrency(getCurrency());
		poi.setCounts(getCounts());
		// String concatenation turns the float into text, so a spend of 12.5 becomes "12.5" and a
		// spend of 100 becomes "100.0".
		poi.setSpend("" + getSpend());
		poi.setUpdatetime(getUtime());
		// Parses the stored JSON text on each call, so the list reflects piclist as it is at that
		// moment.
		poi.setPiclist(GsonUtils.getListFromJSON(piclist, String.class));
		return poi;
	}

	/**
	 * Builds a PlanHotel from the same row; unlike toPlanPoi it copies booking_number and leaves
	 * out the category and the start and end times.
	 */
	public PlanHotel toPlanHotel() {
		PlanHotel hotel = new PlanHotel();
		hotel.setId(getEvent_id());
		hotel.setOneday_id(getOneday_id());
		hotel.setTitle(getTitle());
		hotel.setAddress(getAddress());
		hotel.setNote(getNote());
		hotel.setLng(getLng());
		hotel.setLat(getLat());
		hotel.setCurrency(getCurrency());
		hotel.setCounts(getCounts());
		hotel.setSpend("" + getSpend());
		hotel.setUpdatetime(getUtime());
		hotel.setBooking_number(getBooking_number());
		hotel.setPid(getPid());
		hotel.setPiclist(GsonUtils.getListFromJSON(piclist, String.class));
		return hotel;
	}

	/**
	 * Builds a Traffic from the columns the third constructor fills. Here spend is passed as a
	 * float rather than text, and start_time and strat_time_format are not copied.
	 */
	public Traffic toTraffic() {
		Traffic traffic = new Traffic();
		traffic.setId(getEvent_id());
		traffic.setPlan_id(getPlan_id());
		traffic.setNote(getNote());
		traffic.setCurrency(getCurrency());
		traffic.setCounts(getCounts());
		traffic.setSpend(getSpend());
		traffic.setPiclist(GsonUtils.getListFromJSON(piclist, String.class));
		return traffic;
	}
}
