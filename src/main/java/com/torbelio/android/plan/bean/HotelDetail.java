/*
 * Holds one hotel's detail record and turns its raw fields into display text and styled spans.
 * Fields are filled by Gson deserialization or by the setters. The formatting methods read only
 * this object's fields and pull localized pieces from ResLoader string resources, so they can be
 * called in any order once the fields are set. The name, grade, heat, distance, star and price
 * helpers each return a fresh string or span per call. Because the class is Serializable, the
 * whole record, including lists and nested Comment objects, can go through Java serialization.
 */
package com.torbelio.android.plan.bean;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.rentalor.util.TextSpanUtil;
import com.google.gson.annotations.Expose;
import com.joy.utils.CollectionUtil;
import com.joy.utils.SpannableStringUtils;
import com.joy.utils.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.CommonUtils;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HotelDetail implements Serializable {

	/**
	 * Fixed so that streams written earlier still read back after compatible field changes;
	 * changing it makes old serialized instances fail to load.
	 */
	private static final long		serialVersionUID		= 1L;

	@Expose
	private String					id						= "";															//酒店id
	@Expose
	private String					pic						= "";															//图片
	private String					bigPic					= "";															//图片
	@Expose
	private String					en_name					= "";															//英文名称
	@Expose
	private String					cn_name					= "";															//中文名称
	@Expose
	private String					address					= "";															//地址
	@Expose
	private String					city_id					= "";															//城市id
	@Expose
	private String					country_id				= "";															//国家id
	/**
	 * Coordinates default to 0, so a record without location data reads as 0,0 rather than
	 * failing.
	 */
	@Expose
	private double					lat						= 0;															//纬度
	@Expose
	private double					lng						= 0;															//经度
	@Expose
	private int						star					= 0;															//星级
	@Expose
	private float					ranking					= 0;															//排名
	@Expose
	private List<HotelDetailDistance> distance_words			= null;														//距离描述
	@Expose
	private int						thread_num				= 0;															//游记数
	@Expose
	private int						plan_num				= 0;															//想去数
	@Expose
	private String					description				= "";															//描述
	@Expose
	private String					local_name				= "";															//原名
	@Expose
	private String					local_address			= "";															//原地址
	@Expose
	private float					price					= 0;															//最低价
	@Expose
	private double					grade					= 0;															//评分

	@Expose
	private int						is_has_internet			= 0;															//是否有网络
	@Expose
	private int						is_has_parking			= 0;															//是否有停车场
	@Expose
	private int						is_has_swimming_pool	= 0;															//是否有游泳池
	@Expose
	private int						is_has_shuttle			= 0;															//是否有班车服务
	/**
	 * Starts as English text; a setter or deserialization can replace it.
	 */
	@Expose
	private String					asking					= "I'm looking for";											//类似"我正在找"
	@Expose
	private List<String>			piclist					= null;														//详情页大图
	@Expose
	private String					facility_name;																			//设备名称,如:无线网络,会议室;
	@Expose
	private String					csys					;
	@Expose
	private int						comments_total;
	@Expose
	private List<Comment>			comments				= new ArrayList<Comment>();
	@Expose
	private Comment					score					= new Comment();
	@Expose
	private String					user_hotel_id;
	@Expose
	private int						pic_total;
	/**
	 * Read only by getUserHotelName; getName never uses it and derives its result from cn_name and
	 * en_name.
	 */
	private String					name;
	private int						type;
	private String					memo;
	private String					area_name;
	@Expose
	private String					recommend_reason;
	private String					country_name;
	private String					city_name;
	@Expose
	private String					currency;

	@Expose
	private String					mapUrl;

	/**
	 * Returns a copy of piclist when it has entries; otherwise builds a new one-entry list holding
	 * pic, which may be "". Changing the returned list does not touch this bean.
	 */
	public List<String> getPiclist() {
		List<String> list = new ArrayList<String>();
		list.add(pic);
		// The one-entry list built from pic is returned only when piclist is null or empty.
		if (CollectionUtil.isNotEmpty(piclist))
			return new ArrayList<String>(piclist);
		return list;
	}

	public void setPiclist(List<String> piclist) {
		this.piclist = piclist;
	}

	public String getFacility_name() {
		return facility_name;
	}

	public void setFacility_name(String facility_name) {
		this.facility_name = facility_name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIs_has_internet() {
		return is_has_internet;
	}

	public void setIs_has_internet(int is_has_internet) {
		this.is_has_internet = is_has_internet;
	}

	public int getIs_has_parking() {
		return is_has_parking;
	}

	public void setIs_has_parking(int is_has_parking) {
		this.is_has_parking = is_has_parking;
	}

	public int getIs_has_swimming_pool() {
		return is_has_swimming_pool;
	}

	public void setIs_has_swimming_pool(int is_has_swimming_pool) {
		this.is_has_swimming_pool = is_has_swimming_pool;
	}

	public String getCsys() {
		return csys;
	}

	public void setCsys(String csys) {
		this.csys = csys;
	}

	public String getUser_hotel_id() {
		return user_hotel_id;
	}

	public void setUser_hotel_id(String user_hotel_id) {
		this.user_hotel_id = user_hotel_id;
	}
	public boolean isUserHotel(){
		// True only when user_hotel_id is non-empty and not the literal "0": null, "" and "0" all
		// give false, "42" gives true. Calling equals on the literal keeps a null id from
		// throwing.
		return !"0".equals(user_hotel_id)&&TextUtil.isNotEmpty(user_hotel_id);
	}

	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Returns the field set by setName, which can differ from getName's cn_name-or-en_name result.
	 */
	public String getUserHotelName(){
		return name;
	}

	public int getPic_total() {
		return pic_total;
	}

	public void setPic_total(int pic_total) {
		this.pic_total = pic_total;
	}

	public int getIs_has_shuttle() {
		return is_has_shuttle;
	}

	public void setIs_has_shuttle(int is_has_shuttle) {
		this.is_has_shuttle = is_has_shuttle;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public String getRecommend_reason(){
		return recommend_reason;
	}
	public void setRecommend_reason(String recommend_reason){
		this.recommend_reason = recommend_reason;
	}
	public String getBigPic() {
		return bigPic;
	}

	public String getMapUrl() {
		return mapUrl;
	}

	public void setMapUrl(String mapUrl) {
		this.mapUrl = mapUrl;
	}

	public void setBigPic(String bigPic) {
		this.bigPic = bigPic;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	private List<PoiDetail>			nearpoiList				= new ArrayList<PoiDetail>();										//周边景点列表

	public List<PoiDetail> getNearpoiList() {
		return nearpoiList;
	}

	public void setNearpoiList(List<PoiDetail> nearpoiList) {
		this.nearpoiList = nearpoiList;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public double getGrade() {
		return grade;
	}

	public void setGrade(double grade) {
		this.grade = grade;
	}

	/**
	 * Only id is set; every other field keeps its declared initializer.
	 */
	public HotelDetail(String id) {
		this.id = id;
	}

	public String getCountry_id() {
		return country_id;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getId() {
		return id;
	}

	public HotelDetail() {
		super();
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPic() {
		return pic;
	}

	public Uri getPicUri() {
		// Wraps whatever string pic holds, including the default "", without checking that it
		// forms a usable address.
		return Uri.parse(pic);
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getEn_name() {
		return en_name;
	}

	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}

	public String getCn_name() {
		return cn_name;
	}

	public void setCn_name(String cn_name) {
		this.cn_name = cn_name;
	}

	public String getName() {
		// Uses String.isEmpty, so cn_name must not be null; a cn_name made only of spaces is
		// returned as it is and does not fall back to en_name.
		return getCn_name().isEmpty() ? getEn_name() : getCn_name();
	}

	public String getAddress() {
		// address must be non-null; leading and trailing whitespace are removed on every read, and
		// the stored value stays untrimmed.
		return address.trim();
	}

	public void setAddress(String address) {
		this.address = address;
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

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public float getRanking() {
		return ranking;
	}

	public void setRanking(float ranking) {
		this.ranking = ranking;
	}

	public int getThread_num() {
		return thread_num;
	}

	public void setThread_num(int thread_num) {
		this.thread_num = thread_num;
	}

	public int getPlan_num() {
		return plan_num;
	}

	public void setPlan_num(int request_num) {
		this.plan_num = request_num;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	@Expose
	private String			href;
	private List<PoiDetail>	nearpoi = null;
	private int				is_has_deposit	= 0;												//是否有存包设施
	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public int getComments_total() {
		return comments_total;
	}

	public void setComments_total(int comments_total) {
		this.comments_total = comments_total;
	}

	public List<HotelDetailDistance> getDistance_words() {
		return distance_words;
	}

	public void setDistance_words(List<HotelDetailDistance> distance_words) {
		this.distance_words = distance_words;
	}

	public List<PoiDetail> getNearpoi() {
		return nearpoi;
	}

	public void setNearpoi(List<PoiDetail> nearpoi) {
		this.nearpoi = nearpoi;
	}

	public String getLocalAdress() {
		return local_address;
	}

	public void setLocalAdress(String local_address) {
		this.local_address = local_address;
	}

	public String getLocalName() {
		return local_name;
	}

	public void setLocalName(String local_name) {
		this.local_name = local_name;
	}

	public Comment getScore() {
		return score;
	}

	public void setScore(Comment score) {
		this.score = score;
	}

	public String getGradeStr() {
		// A grade of exactly 0 means no rating and yields a fixed string. Otherwise the "##.#"
		// pattern keeps at most one decimal and drops a trailing zero: 8.46 gives "8.5" and 8.0
		// gives "8". The result is the label, the number, the suffix, two spaces and CommonUtils'
		// text for that grade.
		if (grade == 0) {
			return ResLoader.getStringById(R.string.txt_no_grade);
		} else {
			return ResLoader.getStringById(R.string.txt_grade) + " " + new DecimalFormat("##.#").format(grade)
					+ ResLoader.getStringById(R.string.txt_suffix_grade) + "  " + CommonUtils.getStringByGrade(getGrade());
		}
	}

	public String getDetailGradeStr() {
		if (grade == 0) {
			return ResLoader.getStringById(R.string.txt_no_grade);
		} else {
			// Same number format as getGradeStr, without the leading label or the trailing grade
			// text.
			return new DecimalFormat("##.#").format(grade) + ResLoader.getStringById(R.string.txt_suffix_grade);
		}
	}

	/**
	 * Joins the two counts with "、" and leaves out any count that is zero. For example, thread_num
	 * 3 and plan_num 5 give "3" plus the notes suffix, "、", then "5" plus the plan suffix; 3 and 0
	 * give only the first part.
	 */
	public String getHeatStr() {
		String hotNum = "";
		if (thread_num != 0) {
			hotNum = thread_num + ResLoader.getStringById(R.string.txt_suffix_travel_notes);
		}
		if (plan_num != 0) {
			if (hotNum.length() > 0) {
				hotNum += "、";
			}
			hotNum += plan_num + ResLoader.getStringById(R.string.txt_suffix_plan_reminded_num);
		}

		// With both counts at zero, hotNum would be empty, so a fixed no-info string is returned
		// instead.
		if (thread_num == 0 && plan_num == 0) {
			return ResLoader.getStringById(R.string.txt_no_hot_info);
		} else {
			return hotNum;
		}
	}

	/**
	 * Builds one line per entry. A non-empty Chinese name gets the distance label in front of it;
	 * otherwise the English name is used without the label. The distance value and "m \n" follow.
	 */
	public String getDistanceStr() {
		StringBuilder distance = new StringBuilder();
		if (CollectionUtil.isNotEmpty(distance_words)) {
			for (int i = 0; i < distance_words.size(); i++) {
				HotelDetailDistance hotelDetailDistance = distance_words.get(i);
				if (!TextUtil.isEmpty(hotelDetailDistance.getChinesename())) {
					distance.append(ResLoader.getStringById(R.string.txt_distance) + " ");
					distance.append(hotelDetailDistance.getChinesename());
				} else {
					distance.append(hotelDetailDistance.getEnglishname());
				}
				distance.append(" " + hotelDetailDistance.getDistance());
				distance.append("m \n");
			}
		}
		// 去掉末尾的 " \n"
		if (distance.length() < 2) {
			return distance.toString();
		}
		// Every entry ends in "m \n", so cutting two characters leaves the final line ending in
		// "m". Entries A at 200 and B at 50 give "…A 200m \n…B 50m". An empty result is shorter
		// than two characters and is returned before substring could get a negative end.
		return distance.substring(0, distance.length() - 2);
	}

	/**
	 * Each nearby POI adds the label, its name, its distance and "m", appended directly after the
	 * previous entry with nothing in between. A null or empty nearpoi gives "".
	 */
	public String getDistancePoiStr() {
		StringBuilder distance = new StringBuilder();
		if (CollectionUtil.isNotEmpty(nearpoi)) {
			for (int i = 0; i < nearpoi.size(); i++) {
				PoiDetail poiDetail = nearpoi.get(i);

				distance.append(ResLoader.getStringById(R.string.txt_distance) + " ");
				distance.append(poiDetail.getName());
				distance.append(" " + poiDetail.getDistance());
				distance.append("m");
			}
		}
		return distance.toString();
	}

	public String getHotelNameStr() {
		return TextUtil.isEmptyTrim(cn_name) ? en_name : cn_name;
	}

	/**
	 * Only stars 1 to 5 have a label; 0, negative values and anything above 5 give "".
	 */
	public String getStarDes() {
		String star_des;
		switch (star) {
		case 1:
			star_des = "一级实惠";
			break;
		case 2:
			star_des = "二级经济";
			break;
		case 3:
			star_des = "三级舒适";
			break;
		case 4:
			star_des = "四级高端";
			break;
		case 5:
			star_des = "五级奢华";
			break;
		default:
			star_des = "";
			break;
		}
		return star_des;
	}

	/**
	 * Covers stars 1 to 7 from resources, so 6 and 7 get text here while getStarDes gives "". Any
	 * other value gets the no-star string.
	 */
	public String getHotelStarStr() {
		String star_des;
		switch (star) {
		case 1:
			star_des = ResLoader.getStringById(R.string.txt_star1);
			break;
		case 2:
			star_des = ResLoader.getStringById(R.string.txt_star2);
			break;
		case 3:
			star_des = ResLoader.getStringById(R.string.txt_star3);
			break;
		case 4:
			star_des = ResLoader.getStringById(R.string.txt_star4);
			break;
		case 5:
			star_des = ResLoader.getStringById(R.string.txt_star5);
			break;
		case 6:
			star_des = ResLoader.getStringById(R.string.txt_star6);
			break;
		case 7:
			star_des = ResLoader.getStringById(R.string.txt_star7);
			break;
		default:
			star_des = ResLoader.getStringById(R.string.txt_no_star);
			break;
		}
		return star_des;
	}

	public String getAsking() {
		return asking;
	}

	public void setAsking(String asking) {
		this.asking = asking;
	}

	/**
	 * The int cast drops the fraction, so 399.9 shows as "399". The number goes in a 26dp white
	 * span, followed by the currency and per-night suffix in a 10dp white span. A blank currency
	 * falls back to CNY.
	 */
	public Spannable getPriceSpannable() {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String fixStr;
		if (TextUtil.isEmptyTrim(currency)) {
			fixStr = " CNY/" + ResLoader.getStringById(R.string.txt_suffix_night);
		} else {
			fixStr = " " + currency + "/" + ResLoader.getStringById(R.string.txt_suffix_night);
		}
		builder.append(TextSpanUtil.getSpannableTextByDp(String.valueOf((int) price), 26, Color.WHITE));
		builder.append(TextSpanUtil.getSpannableTextByDp(String.valueOf(fixStr), 10, Color.WHITE));
		return builder;
	}

	/**
	 * Gives the same suffix text as getPriceSpannable without spans, including the leading space,
	 * e.g. " USD/" plus the night suffix.
	 */
	public String getPriceCur() {
		String fixStr;
		if (TextUtil.isEmptyTrim(currency)) {
			fixStr = " CNY/" + ResLoader.getStringById(R.string.txt_suffix_night);
		} else {
			fixStr = " " + currency + "/" + ResLoader.getStringById(R.string.txt_suffix_night);
		}
		return fixStr;
	}

	public String getPriceStr() {
		// A positive price gives "¥ " and the truncated whole number; zero or a negative price
		// gives the fixed fully-booked text.
		if (isHavePrice()) {
			return "¥ " + (int) price;
		} else {
			return "满房";
		}
	}

	public boolean isHavePrice() {
		// Shared test behind getPriceStr and getPriceSSB4Detail, so both agree on what counts as
		// having a price.
		return this.price > 0;
	}

	public boolean isHaveBookHref() {
		// True only when href has non-blank text.
		return !TextUtil.isEmptyTrim(href);
	}

	public SpannableStringBuilder getPriceSSB4Detail() {
		SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
		// Unlike getPriceStr, a missing price shows a loading text here rather than the
		// fully-booked one. A price is built from three parts: the currency symbol in bold at size
		// 16, the whole amount at 28, and the trailing text at 14 in a lighter translucent black.
		if (isHavePrice())
			return builder.append("¥ ").setFontSize(16, true).setBold().setForegroundColor(Color.parseColor("#E6000000")).
					append(String.valueOf((int) price)).setFontSize(28, true).setForegroundColor(Color.parseColor("#E6000000")).
					append(" 起").setFontSize(14, true).setForegroundColor(Color.parseColor("#BF000000")).create();
		else
			return builder.append("加载中...").setFontSize(22, true).setForegroundColor(Color.parseColor("#E6000000")).create();
	}

	/**
	 * 酒店列表行里价格
	 *
	 * @param price
	 * @return
	 */
	public static SpannableStringBuilder getPriceSSB(String price) {
		SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
		// Takes the price as text. Null, "" and exactly "0" show the fully-booked text, while
		// "0.0" or " 0" do not match and are shown as a price.
		if (TextUtils.isEmpty(price) || TextUtils.equals(price, "0")) {
			return builder.append("满房").create();
		} else {
			return builder.append("¥ ").setFontSize(14, true).setBold().setForegroundColor(Color.parseColor("#FF3E6A")).
					append(price).setFontSize(25, true).setTypeface(Typeface.DEFAULT_BOLD).setForegroundColor(Color.parseColor("#FF3E6A")).
					append(" 起").setFontSize(12, true).setForegroundColor(Color.parseColor("#66000000")).create();
		}

	}

}
