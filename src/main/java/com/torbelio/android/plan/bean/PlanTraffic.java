/*
 * Holds one traffic leg of a plan as a serializable bean and turns its raw fields into display
 * text and drawable ids. The leg covers places, trip mode, start and end times, day offset, cost,
 * head count, currency and note. The *Str getters fall back to string resources, or to the app's
 * default currency, when a field is blank. The time getters show "--:--" while both hour and
 * minute still hold -1. Trip mode drives three switches that pick a background, an icon and a
 * label, and deepCopy duplicates the object through Java serialization.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.ResLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PlanTraffic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";

	private String fromplace = "";// 起点
	private String toplace = "";// 终点
	private int tripmode = 1;// 出行类型1飞机 2火车 3汽车 4租车 5轮船 6其他
	private String traffic_number;// 编号

	/**
	 * -1 marks a start time not yet set; getStartTimeStr shows the placeholder only when both hour
	 * and minute are below zero.
	 */
	private int starthours = -1;
	private int startminutes = -1;

	private int endhours = -1;
	private int endminutes = -1;

	/**
	 * Offset of the arrival in days; 0 hides the suffix, while 1 makes the end time read with "
	 * +1" after it.
	 */
	private int days = 0;

	/**
	 * Kept as text; getSpend strips ".00", so "120.00" reads as "120".
	 */
	private String spend = "";
	private double price = 0;// 价格
	private int counts = 1;// 人数
	private String currency = "";// 币种
	private String note = "";
	private long addtime = 0;
	private long updatetime = 0;

	/* 起点 */
	private String fromplace_id = "0";
	/* 终点 */
	private String toplace_id = "0";

	public PlanTraffic() {

	}

	public PlanTraffic(String id) {
		super();
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getFromplace() {
		return fromplace;
	}

	public void setFromplace(String fromplace) {
		this.fromplace = fromplace;
	}

	public String getToplace() {
		return toplace;
	}

	public void setToplace(String toplace) {
		this.toplace = toplace;
	}

	public int getTripmode() {
		return tripmode;
	}

	public void setTripmode(int tripmode) {
		this.tripmode = tripmode;
	}

	public String getTraffic_number() {
		return traffic_number;
	}

	/**
	 * A null, empty or whitespace-only number is shown as the "no input" string resource instead.
	 */
	public String getTrafficNumberStr() {
		return TextUtil.isEmptyTrim(traffic_number) ? ResLoader.getStringById(R.string.txt_no_input) : traffic_number;
	}

	public void setTraffic_number(String traffic_number) {
		this.traffic_number = traffic_number;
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

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public String getSpend() {
		// String.replace removes every occurrence of ".00" in the text.
		return spend.replace(".00", "");
	}

	public void setSpend(String spend) {
		this.spend = spend;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public int getCounts() {
		// A stored 0 is reported as 1; any other value, negative included, is returned unchanged.
		return counts == 0 ? 1 : counts;
	}

	public String getCurrencyStr() {
		// When currency is blank, the unit_name of the default system currency from the common
		// prefs is shown instead.
		return TextUtil.isEmptyTrim(currency) ? QyerApplication.getCommonPrefs().getSystemCurrencyDefault().unit_name : currency;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getNote() {
		return note;
	}

	public String getNoteStr() {
		// Uses isEmpty rather than isEmptyTrim, so a note of only spaces is shown as is instead of
		// the prompt string.
		return TextUtil.isEmpty(note) ? ResLoader.getStringById(R.string.txt_please_input) : note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public long getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}

	public String getFromplace_id() {
		return fromplace_id;
	}

	public void setFromplace_id(String fromplace_id) {
		this.fromplace_id = fromplace_id;
	}

	public String getToplace_id() {
		return toplace_id;
	}

	public void setToplace_id(String toplace_id) {
		this.toplace_id = toplace_id;
	}

	/**
	 * Writes this object to an in-memory ObjectOutputStream and reads it back, giving a separate
	 * instance with the same field values; every field is a primitive or a String. On
	 * ClassNotFoundException or IOException it prints the trace and returns null, so callers must
	 * cast the result and check it for null.
	 */
	public Object deepCopy() {
		Object result = null;
		try {
			// 将对象写到流里
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream oo = new ObjectOutputStream(bo);
			oo.writeObject(this);

			// 从流里读回来
			ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
			ObjectInputStream oi = new ObjectInputStream(bi);
			result = oi.readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Modes 1 to 5 get their own background; 6 and any unknown value fall to the "other"
	 * background.
	 */
	public int getTripTypeBackRes() {
		switch (tripmode) {
		case 1:
			return R.drawable.bg_plan;
		case 2:
			return R.drawable.bg_train;
		case 3:
			return R.drawable.bg_bus;
		case 4:
			return R.drawable.bg_car;
		case 5:
			return R.drawable.bg_boat;
		default:
			return R.drawable.bg_qita;
		}
	}

	/**
	 * Modes 1 to 6 map to labels; any other value, such as 0, yields the "not selected" string.
	 */
	public String getTripModeStr() {
		String tripModeStr;
		switch (tripmode) {
		case 1:
			tripModeStr = ResLoader.getStringById(R.string.txt_plane);
			break;
		case 2:
			tripModeStr = ResLoader.getStringById(R.string.txt_train);
			break;
		case 3:
			tripModeStr = ResLoader.getStringById(R.string.txt_bus);
			break;
		case 4:
			tripModeStr = ResLoader.getStringById(R.string.txt_rent_car);
			break;
		case 5:
			tripModeStr = ResLoader.getStringById(R.string.txt_ship);
			break;
		case 6:
			tripModeStr = ResLoader.getStringById(R.string.txt_other);
			break;
		default:
			tripModeStr = ResLoader.getStringById(R.string.txt_no_selected);
			break;
		}
		return tripModeStr;
	}

	public String getFromPlaceStr() {
		// Names longer than 19 characters are cut to their first 18 plus "...". A 25-character
		// name shows 18 characters, "...", two spaces and the start time, while a 19-character
		// name is kept whole.
		return fromplace.length() > 19 ? (fromplace.substring(0, 18) + "...  " + getStartTimeStr()) : (fromplace + "  " + getStartTimeStr());
	}

	public String getToPlaceStr() {
		return toplace.length() > 19 ? (toplace.substring(0, 18) + "...  " + getEndTimeStr()) : (toplace + "  " + getEndTimeStr());
	}

	public String getStartTimeStr() {
		int starthour = this.getStarthours();
		int startminute = this.getStartminutes();
		// If only one of hour or minute is set, both values still go to DateUtil.getTimeFormat.
		return (starthour < 0 && startminute < 0) ? "--:--" : DateUtil.getTimeFormat(starthour, startminute);
	}

	public String getEndTimeStr() {
		int endhours = this.getEndhours();
		int endminutes = this.getEndminutes();
		// The day suffix is added only to a real time, never to the "--:--" placeholder.
		return (endhours < 0 && endminutes < 0) ? "--:--" : DateUtil.getTimeFormat(endhours, endminutes) + getDayStr();
	}

	public String getDayStr() {
		// Any nonzero value gets " +" before it, so 2 gives " +2".
		return days != 0 ? (" +" + days) : "";
	}

	/**
	 * Modes 2 to 5 get their own icon; 1 and every other value use the plane icon.
	 */
	public int getOtherPlanTrafficType(){
		switch (tripmode) {
		case 1:
			return R.drawable.ic_traffic_plane;
		case 2:
			return R.drawable.ic_traffic_train;
		case 3:
			return R.drawable.ic_traffic_bus;
		case 4:
			return R.drawable.ic_traffic_car;
		case 5:
			return R.drawable.ic_traffic_boat;
		default:
			return R.drawable.ic_traffic_plane;
		}
	}
}
