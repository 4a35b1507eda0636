/*
 * Holds one hotel or home-rental stay in a day of a plan, merging the user's own entries with an
 * optional hotel or airbnb detail. Getters for pid, address, name and coordinates prefer values
 * from the detail objects and fall back to this object's fields. Spend is kept as text and
 * normalised on read through getSpend, getSpend2double and getTotal, with a stored count of 0 read
 * as 1. toDB_Event and toDB_EventDetail flatten the object into the two database rows. deepCopy
 * clones it by Java serialization, so every field value must be Serializable.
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
import com.torbelio.android.plan.util.ResLoader;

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

/**
 *<pre>
 *0 : 手动添加酒店或者民宿
 *非0  : 搜到的酒店
 *</pre>
 */
public class PlanHotel implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				id					= "";
	private String				pid					= "";
	private String				title				= "";
	private String				oneday_id			= "";
	/** 花费 */
	private String				spend				= "";
	/** 货币 */
	private String				currency			= "";
	/** 数量 默认为1 */
	private int					counts				= 1;
	private String				note				= "";
	/** 地址 */
	private String				address				= "";
	/** 预定号码 */
	private String				booking_number		= "";
	/** 纬度 */
	private double				lat					= 0.0d;
	/** 经度 */
	private double				lng					= 0.0d;
	private int					addtime				= 0;
	private int					updatetime			= 0;
	private String				pic					= "";
	/** 酒店详情 */
	public HotelDetail			hotel_detail		= null;
	/** 民宿详情 */
	public AirBnbDetail			airbnb_detail		= null;
	/**
	 * May be null. isHaveRemark tests it with CollectionUtil.isEmpty, and toDB_Event writes it
	 * through GsonUtils as JSON.
	 */
	private List<String>		piclist;
	private PoiTrafficType      poiTraffic  = new PoiTrafficType();


	private String				href				= "";

	public PlanHotel() {
		super();
	}

	public PlanHotel(String id) {
		this.id = id;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOneday_id() {
		return oneday_id;
	}

	public void setOneday_id(String oneday_id) {
		this.oneday_id = oneday_id;
	}

	/**
	 * 解决多国格式问题，默认为"0.00"
	 * 
	 * @return
	 */
	public String getSpend() {
		try {
			// Accepts a comma decimal separator: "12,5" becomes "12.5" and is shown as "12.50". A
			// value with both separators, such as "1,234.5", becomes "1.234.5", fails to parse,
			// and the catch returns the raw text.
			String string = spend.replace(",", ".");
			if (TextUtil.isEmptyTrim(string) || Double.parseDouble(string) == 0) {
				return "0.00";
			}
			// US symbols keep a dot as the decimal separator whatever the device locale is.
			DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
			return df.format(Double.parseDouble(string));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return spend;
	}

	public double getSpend2double() {
		try {
			// Same comma handling as getSpend, but empty or unparsable text yields 0 instead of
			// the raw string.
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public int getCounts() {
		// A stored 0 reads as 1, so totals and the DB row never use a count of 0; negative counts
		// are returned unchanged.
		if (counts == 0) {
			return 1;
		}
		return counts;
	}

	/**
	 * 种子数据里，货币的名称
	 * 
	 * @return
	 */
	public String getCurrencyStr() {
		// An empty or blank currency falls back to the unit name of the default system currency
		// from the shared preferences.
		return TextUtil.isEmptyTrim(currency) ? QyerApplication.getCommonPrefs().getSystemCurrencyDefault().unit_name
				: currency;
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

	public List<String> getPiclist() {
		return piclist;
	}

	public void setPiclist(List<String> piclist) {
		this.piclist = piclist;
	}

	public String getAddress() {
		// Lookup order is this object's own address, then the hotel detail, then the airbnb
		// detail. getHotel_detail and getAirBnbDetail never return null, so the chain needs no
		// null checks.
		if (TextUtil.isNotEmpty(address)) {
			return address;
		} else if (TextUtil.isNotEmpty(getHotel_detail().getAddress())) {
			return getHotel_detail().getAddress();
		} else if (TextUtil.isNotEmpty(getAirBnbDetail().getAddress())) {
			return getAirBnbDetail().getAddress();
		}
		return "";
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLat() {
		// A non-zero detail coordinate wins over the stored one, with the hotel detail checked
		// before the airbnb detail. The field is used only when both details are missing or hold
		// 0.
		if (hotel_detail != null && hotel_detail.getLat() != 0) {
			return hotel_detail.getLat();
		} else if (airbnb_detail != null && airbnb_detail.getLat() != 0) {
			return airbnb_detail.getLat();
		}
		return lat;
	}

	public String getLatLngStr() {
		return getLat() + "," + getLng();
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		if (hotel_detail != null && hotel_detail.getLng() != 0) {
			return hotel_detail.getLng();
		} else if (airbnb_detail != null && airbnb_detail.getLng() != 0) {
			return airbnb_detail.getLng();
		}
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setAirbnb_detail(AirBnbDetail airbnb_detail) {
		this.airbnb_detail = airbnb_detail;
	}

	public HotelDetail getHotel_detail() {
		// The empty placeholder is not stored, so setters called on it do not change this object.
		return hotel_detail == null ? new HotelDetail() : hotel_detail;
	}

	public AirBnbDetail getAirBnbDetail() {
		return airbnb_detail == null ? new AirBnbDetail() : airbnb_detail;
	}

	public void setHotel_detail(HotelDetail hotel_detail) {
		this.hotel_detail = hotel_detail;
	}

	public String getPid() {
		// A non-empty detail id replaces the stored pid, with the hotel detail checked first; the
		// raw field is only the last fallback. isCustomHotel and toDB_EventDetail read the field
		// directly instead.
		if (TextUtil.isNotEmpty(getHotel_detail().getId())) {
			return getHotel_detail().getId();
		} else if (TextUtil.isNotEmpty(getAirBnbDetail().getId())) {
			return getAirBnbDetail().getId();
		}
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	/**
	 * The int field is widened to long.
	 */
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

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getBooking_number() {
		return booking_number;
	}

	public void setBooking_number(String booking_number) {
		this.booking_number = booking_number;
	}

	public PoiTrafficType getPoiTrafficType() {
		return poiTraffic;
	}

	public void setPoiTrafficType(PoiTrafficType mPoiTraffic) {
		poiTraffic = mPoiTraffic;
	}

	public Object deepCopy() {
		// Round-trips the object through an in-memory serialization stream, giving a copy with its
		// own detail objects and picture list. A non-serializable field value makes writeObject
		// throw an IOException, and the method then returns null. Callers must cast the result.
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

	public boolean isCustomHotel() {
		// Reads the raw pid field, not getPid, so a detail id does not hide a manual "0".
		return pid.trim().equals("0") || getHotel_detail().isUserHotel();
	}

	public String getName() {

		// Name order is the hotel detail name, then the airbnb detail name, then the title field.
		return TextUtil.isNotEmpty(getHotel_detail().getName()) ? hotel_detail.getName() : TextUtil.isNotEmpty(getAirBnbDetail().getName()) ? getAirBnbDetail().getName() : title;
	}

	public boolean isZero() {
		// Both resolved coordinates must be 0; PlanPoi.isZero is true when either one is.
		return this.getLat() == 0 && this.getLng() == 0;
	}
	public boolean isHaveRemark() {
		// A booking number alone marks a remark. Otherwise any count other than 1, a non-zero
		// spend, a note or at least one picture does.
		if (!TextUtil.isEmpty(getBooking_number())) {
			return true;
		} else if (getCounts() != 1 || !(getSpend().equals("0.00") ||TextUtil.isEmptyTrim(getSpend())) || !TextUtil.isEmpty(note) 
				|| !CollectionUtil.isEmpty(piclist) ) {
			return true;
		}
		return false;
	}
	public String getSpendStr() {
		// Returns empty for a zero or unparsable spend. The amount uses Double's own text and the
		// raw currency field, so 12.5 prints as "12.5", not "12.50", and an empty currency gets no
		// fallback unit.
		if (getSpend2double() == 0) {
			return "";
		}
		return ResLoader.getStringById(R.string.spending) + ": " + getCurrency() + " "
				+ getSpend2double();
	}

	public String getTotal() {

		try {
			// An empty result writes "0.00" back into the spend field, so this getter can change
			// the stored value.
			if(TextUtil.isEmptyTrim(getSpend())){
				spend = "0.00";
			}
			DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
			// Multiplies by getCounts(), so a stored count of 0 counts as 1. For example, "12.5"
			// times 2 gives "25.00".
			return df.format(Double.parseDouble(getSpend()) * getCounts());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when the spend text does not parse. getSpend2double applies the same comma
		// replacement and parse, so it also fails and gives 0, and this returns "0.0".
		return "" + (getSpend2double()) * getCounts();
	}
	public DB_Event toDB_Event() {
		// Built from getters, so the row gets resolved values: the detail id as pid, detail
		// coordinates, the fallback address and a count of 0 stored as 1.
		DB_Event db = new DB_Event();
		db.setEvent_id(this.getId());
		db.setOneday_id(this.getOneday_id());
		db.setPid(this.getPid());
		db.setTitle(this.getTitle());
		db.setAddress(this.getAddress());
		db.setNote(this.getNote());
		// Coordinates and spend are narrowed to float for the row, keeping only about seven
		// significant digits.
		db.setLat((float) this.getLat());
		db.setLng((float) this.getLng());
		db.setCurrency(this.getCurrency());
		db.setCounts(this.getCounts());
		db.setSpend((float) this.getSpend2double());
		db.setBooking_number(this.getBooking_number());
		db.setPiclist(GsonUtils.toJson(this.piclist));
		db.setUtime(this.getUpdatetime());
		// localutime is stamped with the current Unix time at conversion, while utime copies the
		// stored updatetime.
		db.setLocalutime((int) TimeUtil.getUnixTime());
		return db;
	}
	public DB_EventDetail toDB_EventDetail() {
		DB_EventDetail detail = new DB_EventDetail();
		// Uses the raw fields, so pid here is the stored field, which can differ from the
		// detail-derived pid that toDB_Event writes.
		detail.setEvent_id(this.id);
		detail.setOneday_id(this.oneday_id);
		detail.setPid(this.pid);
		if (this.hotel_detail != null) {
			detail.setJsonData(GsonUtils.toJson(this.hotel_detail));
		}
		// When both details are set, this second write replaces the hotel JSON. When neither is
		// set, no JSON data is assigned.
		if (this.airbnb_detail != null) {
			detail.setJsonData(GsonUtils.toJson(this.airbnb_detail));
		}

		return detail;
	}
}
