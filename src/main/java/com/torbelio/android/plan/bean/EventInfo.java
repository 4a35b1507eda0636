/*
 * Models one item of a day plan, sorted by type as the is... methods test it: 0 note, 1 poi, 2
 * hotel (source 3 splits off Airbnb) and 3 traffic. Raw server values are turned into display
 * strings and drawable ids through ResLoader and DateUtil: times that use -1 for unset, prices
 * held as text, the grade and travel mode codes. The to... methods copy chosen fields into
 * PlanPoi, PoiDetail, PlanHotel, HotelDetail, PlanNote, PlanTraffic and Traffic objects. deepCopy
 * clones the whole object through Java serialization.
 */
package com.torbelio.android.plan.bean;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.google.gson.annotations.Expose;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.plan.R;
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
import java.util.List;

public class EventInfo implements Serializable {

	private static final long	serialVersionUID	= 1L;
	@Expose
	public String				id					= "";
	@Expose
	public String				plan_id				= "";
	@Expose
	public String				oneday_id			= "";
	@Expose
	public String				pid					= "";
	@Expose
	public int					catetypeid;
	@Expose
	public String				csys;
	@Expose
	public int					type;
	/**
	 * Start and end hours and minutes use -1 for unset. isHaveRemark tests them against -1, while
	 * isHaveTag counts only values above 0.
	 */
	@Expose
	public int					starthours			= -1;
	@Expose
	public int					startminutes		= -1;
	@Expose
	public int					endhours			= -1;
	@Expose
	public int					endminutes			= -1;
	@Expose
	public int					isstart;
	@Expose
	public double				spend;
	/**
	 * Travel mode code: 1 selects the flight-number label and the plane icon; getTripTypeBackRes
	 * maps the others.
	 */
	@Expose
	public int					tripmode			= 1;
	/**
	 * A 0 in either coordinate makes isZero true.
	 */
	@Expose
	public double				lat					= 0;
	@Expose
	public double				lng					= 0;
	@Expose
	public int					pair_id;
	@Expose
	public int					group_id;
	@Expose
	public TrafficInfo			detail;
	@Expose
	public String				traffic_number		= "";
	@Expose
	public String				poi_name			= "";
	@Expose
	public String				cn_name				= "";
	@Expose
	public String				en_name				= "";
	@Expose
	public String				pic					= "";
	@Expose
	public String				pic_big				= "";
	@Expose
	public String				note				= "";
	public String				comment;
	@Expose
	public String				message				= "";
	@Expose
	public List<String>			textsimages;
	/**
	 * Only the value 1 makes isHaveLastminute true.
	 */
	@Expose
	public int					haslastminute		= 0;
	@Expose
	public int					hotnum				= -1;
	@Expose
	public float				grade				= 0;
	/**
	 * Splits type 2 items: source 3 is treated as Airbnb, any other value as a hotel.
	 */
	@Expose
	public int					source				= 0;
	@Expose
	public String				poitripmode			= "";	//距离该地点移动方式 "bus"：公交、"drive"：自驾、"walk"：步行、"other"：其他
	@Expose
	public float				poiduration			= 0;	//距离该地点移动的耗时（分钟）
	@Expose
	public float				poidistance			= 0;	//距离该地点的距离

	public List<OpenDay>		opentimelist;
	public boolean				isSelected			= false;
	public String				price;
	public String				href;
	public Supplier				lowSupplier;


	public EventInfo() {
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public List<String> getTextsimages() {
		return textsimages;
	}

	public List<String> getTextsimages1080() {
		return UrlUtil.getPicUrlByBig(textsimages);
	}

	public void setTextsimages(List<String> textsimages) {
		this.textsimages = textsimages;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPlan_id() {
		return plan_id;
	}

	public void setPlan_id(String plan_id) {
		this.plan_id = plan_id;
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

	public int getPair_id() {
		return pair_id;
	}

	public int getGroup_id() {
		return group_id;
	}

	/**
	 * Prefers the group id and uses pair_id only when group_id is 0, e.g. group 0 and pair 12 give
	 * 12.
	 */
	public int getGP_id() {
		return group_id == 0 ? pair_id : group_id;
	}

	public String getCsys() {
		return csys;
	}

	public void setCsys(String csys) {
		this.csys = csys;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public int getIsstart() {
		return isstart;
	}

	public void setIsstart(int isstart) {
		this.isstart = isstart;
	}

	public double getSpend() {
		return spend;
	}

	public void setSpend(double spend) {
		this.spend = spend;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getTraffic_number() {
		return traffic_number;
	}

	/**
	 * Mode 1 gets the flight-number label and every other mode the txt_banci label, each followed
	 * by a space and the number.
	 */
	public String getTraffic_numberStr() {
		if (tripmode == 1) {
			return ResLoader.getStringById(R.string.txt_flight_number) + " " + traffic_number;
		} else {
			return ResLoader.getStringById(R.string.txt_banci) + " " + traffic_number;
		}
	}

	/**
	 * Never returns null: a missing detail yields a fresh empty TrafficInfo, which is not stored
	 * back into the field.
	 */
	public TrafficInfo getTrafficDetail() {
		return detail == null ? new TrafficInfo() : detail;
	}

	public String getPoi_name() {
		return poi_name;
	}

	/**
	 * Falls back to the English name when the Chinese one is empty. In that case isEqualsName
	 * compares the English name with itself and returns true.
	 */
	public String getCn_name() {
		return TextUtil.isEmpty(cn_name) ? en_name : cn_name;
	}

	public void setCn_name(String cn_name) {
		this.cn_name = cn_name;
	}

	public String getEn_name() {
		return en_name;
	}

	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public Uri getPicUri() {
		return Uri.parse(pic);
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * Falls back to pic when pic_big is empty, whereas getPic_bigUri parses pic_big as it stands.
	 */
	public String getPic_big() {
		return TextUtil.isEmpty(pic_big) ? pic : pic_big;
	}

	public Uri getPic_bigUri() {
		return Uri.parse(pic_big);
	}

	public void setPic_big(String pic_big) {
		this.pic_big = pic_big;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getHotnum() {
		return hotnum;
	}

	public void setHotnum(int hotnum) {
		this.hotnum = hotnum;
	}

	public void setlastminute(int lastminute) {
		this.haslastminute = lastminute;
	}

	public float getGrade() {
		return grade;
	}

	/**
	 * A grade of exactly 0 means no grade. Otherwise the label, a fullwidth colon, the grade with
	 * at most one decimal and a suffix are joined, e.g. 4.0 gives "4" and 4.56 gives "4.6".
	 */
	public String getGradeStr() {
		if (grade == 0f) {
			return ResLoader.getStringById(R.string.txt_no_grade);
		}
		return ResLoader.getStringById(R.string.txt_composite_grade) + "\uff1a"
				+ new DecimalFormat("##.#").format(grade)
				+ ResLoader.getStringById(R.string.txt_suffix_grade);
	}

	public void setGrade(float grade) {
		this.grade = grade;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getFormatPriceDeal() {
		return "\uffe5 " + getPrice();
	}

	/**
	 * The price without a trailing "起" (as PoiDetail.getFormatPriceQi).
	 */
	public String getFormatPriceQi() {
		// Strips the suffix only at the end: "300" plus the suffix becomes "300", and a null price
		// becomes an empty string.
		String qi = ResLoader.getStringById(R.string.txt_suffix_qi);
		String p = getPrice() == null ? "" : getPrice();
		return p.endsWith(qi) ? p.substring(0, p.length() - qi.length()) : p;
	}

	public SpannableStringBuilder getFormatPriceHotel() {
		// The parsed price is cast to int before formatting, so 399.9 is shown as 399.
		float priceFloat = NumberUtil.parseFloat(getPrice(), 0L);
		return HotelDetail.getPriceSSB(String.valueOf((int) priceFloat));
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isEqualsName() {
		return getCn_name().equals(getEn_name());
	}

	public boolean isHaveLastminute() {
		return haslastminute == 1;
	}

	/**
	 * Clones by serializing into memory and reading the bytes back, so every non-transient
	 * referenced object must be Serializable. Any IOException or ClassNotFoundException is printed
	 * and null is returned.
	 */
	public Object deepCopy() {
		try {
			// 写入字节流
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(this);
			// 分配内存，写入原始对象，生成新对象
			ByteArrayInputStream bais = new ByteArrayInputStream(bos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bais);
			// 返回生成的新对象
			return ois.readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * With needTime set, the times are ignored. Without it, any start or end hour or minute above
	 * 0 also counts, so a time of 00:00 still does not.
	 */
	public boolean isHaveTag(boolean needTime) {
		if (needTime) {
			if (TextUtil.isNotEmpty(getNote()) || getSpend() > 0 || CollectionUtil.isNotEmpty(textsimages)) {
				return true;
			} else {
				return false;
			}
		} else {
			if (TextUtil.isNotEmpty(getNote()) || CollectionUtil.isNotEmpty(textsimages) || getSpend() > 0
					|| (starthours > 0 || startminutes > 0) || (endhours > 0 || endminutes > 0)) {
				return true;
			} else {
				return false;
			}
		}

	}

	public String getStartTimeStr() {

		try {
			int showStartHour = starthours;
			int showStartMinute = startminutes;
			// Handles the -1 unset marker case by case. Both parts negative gives "--:--". A
			// missing hour with minutes above 0 uses hour 0, so (-1, 30) formats (0, 30). A
			// missing minute with an hour above 0 uses minute 0. Anything else passes both values
			// through, and any exception from formatting also yields "--:--".
			if (showStartHour < 0 && showStartMinute < 0) {
				return "--:--";
			} else if (showStartHour < 0 && showStartMinute > 0) {
				return DateUtil.getTimeFormat(0, showStartMinute);
			} else if (showStartHour > 0 && showStartMinute < 0) {
				return DateUtil.getTimeFormat(showStartHour, 0);
			} else {
				return DateUtil.getTimeFormat(showStartHour, showStartMinute);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "--:--";
		}
	}

	public String getEndTimeStr() {
		try {
			int showEndHour = endhours;
			int showEndMinute = endminutes;
			// The placeholder is returned only when both parts are negative. Otherwise both values
			// go to DateUtil unchanged, and an exception still gives "--:--".
			if (showEndHour < 0 && showEndMinute < 0) {
				return "--:--";
			} else {
				return DateUtil.getTimeFormat(showEndHour, showEndMinute);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "--:--";
		}
	}


	public String getTrafficStartTimeStr() {
		return getStartTimeStr() + " " + ResLoader.getStringById(R.string.txt_departure);
	}

	public String getTrafficEndTimeStr() {
		return getEndTimeStr() + " " + ResLoader.getStringById(R.string.txt_arrive);
	}

	public boolean isCustomPoi() {
		// Custom when pid is "0" after trimming, or when catetypeid is 1000, the same value
		// isLastminute tests.
		return pid.trim().equals("0") || getCatetypeid() == 1000;
	}

	public boolean isLastminute() {
		return catetypeid == 1000;
	}

	public boolean isZero() {
		return getLat() == 0 || getLng() == 0;
	}

	/**
	 * Any set time counts here, including 0, because the test is against -1. A spend above 0 or a
	 * non-empty note also counts.
	 */
	public boolean isHaveRemark() {
		if (getSpend() > 0 || !TextUtil.isEmpty(note)
				|| (endhours != -1 || endminutes != -1 || starthours != -1 || startminutes != -1)) {
			return true;
		}
		return false;
	}

	public boolean isPoi() {
		return type == 1;
	}

	/**
	 * True for both hotel and Airbnb items, because source is not checked.
	 */
	public boolean isHotelAirBnb() {
		return type == 2;
	}

	public boolean isHotel() {
		return type == 2 && source != 3;
	}

	public boolean isCutomHotel() {
		return isHotel() && TextUtils.equals(getPid(), "0");
	}

	public boolean isAirbnb() {
		return type == 2 && source == 3;
	}

	public boolean isTraffic() {
		return type == 3;
	}

	public boolean isNote() {
		return type == 0;
	}

	public boolean isTrafficStart() {
		return isTraffic() && isstart == 1;
	}

	/**
	 * Returns the is_open value for the given day index. It returns -1 when the index is negative,
	 * when CollectionUtil reports the list empty, or when the index is past the end, e.g. day 7
	 * with seven entries gives -1.
	 */
	public int isNotOpen(int day) {
		if (day > -1 && CollectionUtil.isNotEmpty(opentimelist) && day < opentimelist.size()) {
			return opentimelist.get(day).getIs_open();
		}
		return -1;
	}

	//其他计划中，poi的点的icon
	public int getOtherPlanPoiTypeRes() {
		// Category ids not listed fall through to the scenic icon.
		switch (catetypeid) {
		case 148:
			return R.drawable.ic_otherplan_action;
		case 1000:
			return R.drawable.ic_otherplan_deal;
		case 147:
			return R.drawable.ic_otherplan_shop;
		case 149:
			return R.drawable.ic_otherplan_hotel;
		case 77:
			return R.drawable.ic_otherplan_traffic;
		case 78:
			return R.drawable.ic_otherplan_food;
		default:
			return R.drawable.ic_otherplan_scenic;
		}
	}


	public int getTripTypeBackRes() {
		// Modes 4 and 7 share the car icon; any mode not listed gets the generic traffic icon.
		switch (tripmode) {
		case 1:
			return R.drawable.ic_traffic_plane;
		case 3:
			return R.drawable.ic_traffic_bus;
		case 2:
			return R.drawable.ic_traffic_train;
		case 4:
		case 7:
			return R.drawable.ic_traffic_car;
		case 5:
			return R.drawable.ic_traffic_boat;
		default:
			return R.drawable.ic_traffic;
		}
	}

	/**
	 * 交通信息文字，没有交通信息时返回提示文字
	 * 
	 * @return
	 */
	public String getTrafficTypeStr() {
		String distanceStr = "";
		String trafficTypeStr = "", trafficTimeStr = "";

		// Each part is added only when its float is non-zero. The duration is concatenated as a
		// float, so walk with 15 gives the walk label, "15.0" and the minutes suffix. When neither
		// part yields text, the no-traffic string is returned.
		if (poidistance != 0f) {
			distanceStr = ResLoader.getStringById(R.string.txt_distance_format, "" + poidistance);
		}
		if (poiduration != 0f) {
			trafficTypeStr = getTrafficTypeStrBymode();
			trafficTimeStr = trafficTypeStr + poiduration + ResLoader.getStringById(R.string.txt_suffix_minutes);
		}

		String content = distanceStr;
		if (!TextUtil.isEmptyTrim(trafficTimeStr)) {
			content = content + ";" + trafficTimeStr;
		}
		if (TextUtil.isEmptyTrim(content)) {
			content = ResLoader.getStringById(R.string.txt_no_traffic);
		}
		return content;
	}

	private String getTrafficTypeStrBymode() {
		// Like getTrafficPicResId, this sends "other" and any mode not listed to the same branch.
		switch (poitripmode) {
		case "bus":
			return ResLoader.getStringById(R.string.txt_bus);
		case "walk":
			return ResLoader.getStringById(R.string.txt_walk);
		case "drive":
			return ResLoader.getStringById(R.string.txt_drive);
		case "other":
		default:
			return ResLoader.getStringById(R.string.txt_other);
		}
	}

	public int getTrafficPicResId() {
		switch (poitripmode) {
		case "bus":
			return R.drawable.ic_otherplan_poitraffic_bus;
		case "walk":
			return R.drawable.ic_otherplan_poitraffic_walk;
		case "drive":
			return R.drawable.ic_otherplan_poitraffic_car;
		case "other":
		default:
			return R.drawable.ic_otherplan_poitraffic_qita;
		}
	}

	public String getFromNameStr() {
		return TextUtil.isEmpty(poi_name) ? getCn_name() : poi_name;
	}

	/**
	 * The event id becomes the PlanPoi id, while pid becomes the PoiDetail id. The plan picture is
	 * the big one, and spend is passed as text, so 12.5 becomes "12.5" and 0 becomes "0.0".
	 */
	public PlanPoi toPlanPoi() {
		PlanPoi planPoi = new PlanPoi();
		planPoi.setId(id);
		planPoi.setPid(pid);
		planPoi.setPic(pic_big);
		planPoi.setOneday_id(oneday_id);
		planPoi.setLat(lat);
		planPoi.setLng(lng);
		planPoi.setNote(note);
		planPoi.setPic(pic_big);
		planPoi.setSpend(String.valueOf(spend));
		planPoi.setStarthours(starthours);
		planPoi.setStartminutes(startminutes);
		planPoi.setEndhours(endhours);
		planPoi.setEndminutes(endminutes);
		planPoi.setPiclist(getTextsimages());
		planPoi.setTitle(cn_name);

		PoiDetail poiDetail = new PoiDetail();
		poiDetail.setId(pid);
		poiDetail.setCn_name(cn_name);
		poiDetail.setEn_name(en_name);
		poiDetail.setGrade(grade);
		poiDetail.setPic(pic);
		poiDetail.setPic(pic_big);
		poiDetail.setLat(lat);
		poiDetail.setLng(lng);
		poiDetail.setCategory_id(catetypeid);
		poiDetail.setHaslastminute(haslastminute);
		planPoi.setPoiDetail(poiDetail);
		return planPoi;
	}

	public PoiDetail toPoiDetail() {
		PoiDetail poiDetail = new PoiDetail();
		// Unlike toPlanPoi, the PoiDetail id here is the event id, not pid.
		poiDetail.setId(id);
		poiDetail.setCn_name(cn_name);
		poiDetail.setEn_name(en_name);
		poiDetail.setGrade(grade);
		poiDetail.setPic(pic);
		poiDetail.setPic(pic_big);
		poiDetail.setLat(lat);
		poiDetail.setLng(lng);
		poiDetail.setCategory_id(catetypeid);
		return poiDetail;
	}

	public PlanHotel toPlanHotel() {
		PlanHotel planHotel = new PlanHotel();
		planHotel.setId(id);
		planHotel.setPid(pid);
		planHotel.setSpend(String.valueOf(spend));
		planHotel.setOneday_id(oneday_id);
		planHotel.setLat(lat);
		planHotel.setLng(lng);
		planHotel.setNote(note);
		planHotel.setPic(pic_big);
		planHotel.setSpend(String.valueOf(spend));
		planHotel.setPiclist(getTextsimages());
		planHotel.setTitle(cn_name);
		planHotel.setHref(href);

		// Source 3 gets an AirBnbDetail with pid, name and picture. Any other source gets a
		// HotelDetail that also carries the English name, grade, parsed price and href.
		if (source == 3) {
			AirBnbDetail airBnbDetail = new AirBnbDetail();
			airBnbDetail.id = pid;
			airBnbDetail.cn_name = cn_name;
			airBnbDetail.pic = pic;
			planHotel.setAirbnb_detail(airBnbDetail);
		} else {
			HotelDetail hotelDetail = new HotelDetail();
			hotelDetail.setId(pid);
			hotelDetail.setPic(pic);
			hotelDetail.setBigPic(pic_big);
			hotelDetail.setCn_name(cn_name);
			hotelDetail.setEn_name(en_name);
			hotelDetail.setGrade(grade);
			hotelDetail.setPrice(NumberUtil.parseFloat(getPrice(), 0L));
			hotelDetail.setHref(href);
			planHotel.setHotel_detail(hotelDetail);
		}

		return planHotel;
	}

	/**
	 * Copies pid, not the event id, along with coordinates, pictures, names and grade.
	 */
	public HotelDetail toHotel() {
		HotelDetail hotelDetail = new HotelDetail();
		hotelDetail.setId(pid);
		hotelDetail.setPic(pic);
		hotelDetail.setLat(lat);
		hotelDetail.setLng(lng);
		hotelDetail.setBigPic(pic_big);
		hotelDetail.setCn_name(cn_name);
		hotelDetail.setEn_name(en_name);
		hotelDetail.setGrade(grade);
		return hotelDetail;
	}

	public PlanNote toPlanNote() {
		PlanNote planNote = new PlanNote();
		planNote.setId(id);
		planNote.setPid(pid);
		planNote.setMessage(message);
		planNote.setTextsimages(textsimages);
		return planNote;
	}

	public PlanTraffic toPlanTraffic() {
		PlanTraffic planTraffic = new PlanTraffic();
		// The traffic id is pair_id as text, so a pair id of 0 gives "0".
		planTraffic.setId(pair_id + "");
		planTraffic.setNote(note);
		planTraffic.setStarthours(starthours);
		planTraffic.setStartminutes(startminutes);
		planTraffic.setEndhours(endhours);
		planTraffic.setEndminutes(endminutes);
		planTraffic.setTraffic_number(traffic_number);
		planTraffic.setTripmode(tripmode);

		return planTraffic;
	}

	public Traffic toTraffic() {

		Traffic traffic = new Traffic();
		traffic.setId(pair_id + "");
		traffic.setNote(note);
		traffic.setSpend(spend);
		traffic.setOneday_id(oneday_id);
		traffic.setPlan_id(plan_id);
		// The group-or-pair id from getGP_id is sent as text. The detail field is passed as
		// stored, possibly null, not through getTrafficDetail.
		traffic.setGp_id(getGP_id() + "");

		traffic.setPiclist(getTextsimages());
		traffic.setTrafficInfo(detail);
		return traffic;

	}

}
