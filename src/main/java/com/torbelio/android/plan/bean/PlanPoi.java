/*
 * Holds one point of interest in a day of a plan, where user-entered fields sit next to a
 * PoiDetail. The detail's name, address and non-zero coordinates are used wherever the user left
 * those fields blank or at 0. Optional start and end times use -1 for unset, spend is text read
 * through getSpend, getSpend2double and getTotal, and a count of 0 reads as 1. The object converts
 * into an EventInfo, a DB_Event row and a DB_EventDetail row that holds the detail as JSON.
 * deepCopy clones it through Java serialization.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.manager.database.models.DB_Event;
import com.torbelio.android.plan.manager.database.models.DB_EventDetail;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.util.UrlUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class PlanPoi implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id = "";
	private String pid = "";
	private String title = "";
	private int addtime = 0;
	private int updatetime = 0;
	private String oneday_id = "";
	private String currency = "";
	private String address = "";// 手动添加地址

	private double lat = 0.0d;
	private double lng = 0.0d;
	/**
	 * -1 marks an unset hour or minute; the time-string methods and isHaveRemark test against it.
	 */
	private int starthours = -1;
	private int startminutes = -1;
	private int endhours = -1;
	private int endminutes = -1;
	/** 备注 */
	private String note = "";
	/** 消费金额 */
	private String spend = "";
	/** 人数，默认为1 */
	private int counts = 1;

	/** poi的种类 */
	private int catetypeid = 32;
	
	private String pic = "";
	private String poiTraffic = "";
	/**
	 * Starts as an empty PoiDetail, so the getters that read it directly have an object to use.
	 * The PoiDetail constructor and setPoiDetail can replace it.
	 */
	private PoiDetail poi_detail = new PoiDetail();
	private PoiTrafficType poiTrafficType = new PoiTrafficType();
	private List<String> piclist;
	
	/**
	 * Stays -1 until set and is passed unchanged to PoiDetail.isNotOpen.
	 */
	private int weekday = -1;

	public PlanPoi() {
		super();
	}

	public PlanPoi(PoiDetail poi_detail) {
		this.poi_detail = poi_detail;
	}

	public PlanPoi(String id) {
		super();
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTitle() {
		// An empty title falls back to the detail's name. Only isEmpty is tested, so a title made
		// of spaces is kept.
		if (TextUtil.isEmpty(title)) {
			return poi_detail.getName();
		}
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(int addtime) {
		this.addtime = addtime;
	}

	public int getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(int updatetime) {
		this.updatetime = updatetime;
	}

	public String getOneday_id() {
		return oneday_id;
	}

	public void setOneday_id(String oneday_id) {
		this.oneday_id = oneday_id;
	}

	/**
	 * 默认为"0.00"
	 * 
	 * @return
	 */
	public String getSpend() {
		try {
			// Unlike getSpend2double, no comma replacement is done here. "3,5" fails to parse and
			// the catch returns the raw text, while "3.5" comes back as "3.50". US symbols keep
			// the dot separator.
			if (TextUtil.isEmptyTrim(spend) || Double.parseDouble(spend) == 0) {
				return "0.00";
			}
			DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
			return df.format(Double.parseDouble(spend));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return spend;
	}

	public double getSpend2double() {
		try {
			// Commas become dots, so "3,5" reads as 3.5; empty or unparsable text yields 0.
			String string = spend.replace(",", ".");
			if (TextUtil.isEmptyTrim(string)) {
				return 0;
			}
			return Double.parseDouble(string);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void setSpend(String spend) {
		this.spend = spend;
	}

	public int getCounts() {
		// A stored 0 reads as 1; negative counts pass through.
		if (counts == 0) {
			return 1;
		}
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public String getNote() {
		return note;
	}

	public String getNoteStr() {

		return TextUtil.isEmpty(note) ? ResLoader.getStringById(R.string.txt_please_input) : note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * 种子数据里，货币的名称
	 * 
	 * @return
	 */
	public String getCurrencyStr() {
		// A blank currency falls back to the default system currency's unit name from the shared
		// preferences.
		return TextUtil.isEmptyTrim(currency) ? QyerApplication.getCommonPrefs().getSystemCurrencyDefault().unit_name : currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getAddress() {
		// A blank or whitespace-only address falls back to the detail address.
		return TextUtil.isEmptyTrim(address) ? poi_detail.getAddress() : address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLat() {
		// A non-zero detail coordinate wins. The stored field is used when the detail is null or
		// holds 0.
		if (poi_detail != null && poi_detail.getLat() != 0) {
			return poi_detail.getLat();
		}
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		if (poi_detail != null && poi_detail.getLng() != 0) {
			return poi_detail.getLng();
		}
		return lng;
	}

	public String getLatLngStr() {
		return getLat() + "," + getLng();
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public int getCatetypeid() {
		return catetypeid;
	}

	public void setCatetypeid(int catetypeid) {
		this.catetypeid = catetypeid;
	}

	public PoiDetail getPoiDetail() {
		return poi_detail;
	}

	public void setPoiDetail(PoiDetail poi_detail) {
		this.poi_detail = poi_detail;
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

	public String getPoiTraffic() {
		return poiTraffic;
	}

	public void setPoiTraffic(String poiTraffic) {
		this.poiTraffic = poiTraffic;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public PoiTrafficType getPoiTrafficType() {
		return poiTrafficType;
	}

	public void setPoiTrafficType(PoiTrafficType poiTrafficType) {
		this.poiTrafficType = poiTrafficType;
	}

	public List<String> getPiclist() {
		return piclist;
	}
	public List<String> getPiclistByBig() {
		// Passes the stored list through UrlUtil to build large-image URLs; getPiclistByThumb does
		// the same for thumbnails.
		return UrlUtil.getPicUrlByBig(piclist);
	}
	public List<String> getPiclistByThumb() {
		return UrlUtil.getPicUrlByThumbnail(piclist);
	}
	public void setPiclist(List<String> piclist) {
		this.piclist = piclist;
	}

	public int getWeekday() {
		return weekday;
	}

	public void setWeekday(int weekday) {
		this.weekday = weekday;
	}
	
	public int isNotOpenToday() {
		// Returns the detail's answer for the stored weekday, or -1 when there is no detail.
		if(getPoiDetail() != null) {
			return getPoiDetail().isNotOpen(weekday);
		}
		return -1;
	}

	public Object deepCopy() {
		// Round-trips the object through an in-memory serialization stream to get an independent
		// copy. Any non-serializable field value ends in an IOException, and the method then
		// returns null. Callers must cast the result.
		try { // 写入字节流　
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			// 把当前对象写入到Object流
			oos.writeObject(this);

			// 从字节流读出副本
			ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bis);
			return ois.readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getStartTimeStr() {
		try {
			int hour = this.starthours;
			int minu = this.startminutes;
			// Hour -1 with minute -1 gives the "not selected" text. Hour -1 with minute 30 is
			// formatted as 0 and 30, and hour 9 with minute -1 as 9 and 0. Any other mix goes to
			// DateUtil as it is.
			if (hour < 0 && minu < 0) {
				return ResLoader.getStringById(R.string.txt_no_selected);
			}
			else if (hour < 0 && minu > 0) {
				return DateUtil.getTimeFormat(0, minu);
			} else if (hour > 0 && minu < 0) {
				return DateUtil.getTimeFormat(hour, 0);
			} else {
				return DateUtil.getTimeFormat(hour, minu);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ResLoader.getStringById(R.string.txt_no_selected);
	}

	public String getEndTimeStr() {
		try {
			int hour = this.endhours;
			int minu = this.endminutes;
			// Stricter than the start time: either part unset gives the "not selected" text, so a
			// partial end time is never formatted.
			if (hour < 0 || minu < 0) {
				return ResLoader.getStringById(R.string.txt_no_selected);
			} else {
				return DateUtil.getTimeFormat(hour, minu);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ResLoader.getStringById(R.string.txt_no_selected);
	}

	public boolean isCustomPoi() {
		// Only a trimmed pid of "0" counts as user-added; the detail is not consulted.
		return pid.trim().equals("0");
	}

	public boolean isZero() {
		// True when either resolved coordinate is 0, whereas PlanHotel.isZero needs both to be 0.
		return this.getLat() == 0 || this.getLng() == 0;
	}

	public String getTotal() {

		try {
			// Writes "0.00" into the spend field when it is blank, so this getter can change
			// stored state.
			if (TextUtil.isEmptyTrim(spend)) {
				spend = "0.00";
			}
			DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
			// Uses the raw spend field and getCounts. For example, "3.5" times 4 gives "14.00".
			return df.format(Double.parseDouble(spend) * getCounts());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when spend does not parse. getSpend2double then gives 0 unless only a comma
		// stopped the parse: "3,5" with a count of 2 gives "7.0".
		return "" + (getSpend2double()) * getCounts();
	}
	
	public boolean isHaveRemark() {
		// Strips "0.00" from the formatted spend. "0.00" leaves nothing, while "10.00" leaves "1"
		// and counts as a remark. A count other than 1, a note, any set time field or a picture
		// also counts.
		if (this.getCounts() != 1 || !TextUtil.isEmptyTrim(getSpend().replace("0.00", ""))
				|| !TextUtil.isEmpty(note) ||endhours != -1 || endminutes != -1 || starthours != -1 || startminutes != -1 ||
				!CollectionUtil.isEmpty(getPiclist())) {
			return true;
		}
		return false;
	}
	
	public String getCatenameBycateId() {
		// Maps each category id in the switch to its string resource; any other id gets the
		// txt_no_title text.
		switch (catetypeid) {
		case 32:
			return ResLoader.getStringById(R.string.txt_poi);
		case 148:
			return ResLoader.getStringById(R.string.txt_act);
		case 78:
			return ResLoader.getStringById(R.string.txt_food);
		case 149:
			return ResLoader.getStringById(R.string.txt_hotel);
		case 147:
			return  ResLoader.getStringById(R.string.txt_shopping);
		case 77:
			return ResLoader.getStringById(R.string.txt_traffic);
		}
		return ResLoader.getStringById(R.string.txt_no_title);
	}
	
	public EventInfo toEventInfo() {
		EventInfo event = new EventInfo();
		// Type 1 is fixed here. Pid, coordinates, picture and category come from the detail rather
		// than from this object's fields, so a user-entered pid, lat, lng or catetypeid is not
		// carried over.
		event.setType(1);
		event.setId(this.id);
		event.setPid(poi_detail.getId());
		event.setOneday_id(this.oneday_id);
		event.setNote(this.note);
		// Spend is copied only when its text is non-empty, leaving the EventInfo default
		// otherwise.
		if (TextUtil.isNotEmpty(this.spend))
			event.setSpend(getSpend2double());
		event.setStarthours(this.starthours);
		event.setStartminutes(this.startminutes);
		event.setEndhours(this.endhours);
		event.setEndminutes(this.endminutes);
		event.setPic(poi_detail.getPic());
		event.setLat(poi_detail.getLat());
		event.setLng(poi_detail.getLng());
		event.setCatetypeid(poi_detail.getCategory_id());
		event.setCn_name(poi_detail.getCn_name());
		event.setEn_name(poi_detail.getEn_name());
		event.setGrade((float) poi_detail.getGrade());
		event.setlastminute(poi_detail.getHaslastminute());

		return event;
	}
	
	public DB_Event toDB_Event() {
		// Uses getters, so title, address and coordinates get the detail fallbacks and a count of
		// 0 is stored as 1. Pid and catetypeid come from the stored fields.
		DB_Event db = new DB_Event();
		db.setEvent_id(this.getId());
		db.setOneday_id(this.getOneday_id());
		db.setPid(this.getPid());
		db.setCatetypeid(this.getCatetypeid());
		db.setTitle(this.getTitle());
		db.setStarthours(this.getStarthours());
		db.setStartminutes(this.getStartminutes());
		db.setEndhours(this.getEndhours());
		db.setEndminutes(this.getEndminutes());
		db.setAddress(this.getAddress());
		db.setNote(this.getNote());
		// Coordinates and spend are narrowed to float for the row.
		db.setLat((float) this.getLat());
		db.setLng((float) this.getLng());
		db.setCurrency(this.getCurrency());
		db.setCounts(this.getCounts());
		db.setSpend((float) this.getSpend2double());
		db.setPiclist(GsonUtils.toJson(this.piclist));
		db.setUtime(this.getUpdatetime());
		// localutime is the current Unix time at conversion, while utime copies updatetime.
		db.setLocalutime((int) TimeUtil.getUnixTime());
		return db;
	}
	
	public DB_EventDetail toDB_EventDetail() {
		DB_EventDetail detail = new DB_EventDetail();
		detail.setEvent_id(this.id);
		detail.setOneday_id(this.oneday_id);
		detail.setPid(this.pid);
		// The whole detail object is stored as Gson JSON, next to the stored ids.
		detail.setJsonData(GsonUtils.toJson(this.poi_detail));
		return detail;
	}
}
