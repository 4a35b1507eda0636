/*
 * Holds one point of interest as read from JSON through Gson's @Expose fields and turns the raw
 * fields into display text, picture URIs and icon ids. Many getters choose between two paired
 * fields, such as pic_big over pic, cn_name over en_name, comments_total over commentcounts,
 * category_id over cateid and opentime over opentimetext, so either source may be the filled one.
 * Text getters join numbers with string resources fetched through ResLoader, and several of them
 * return the txt_no_title string when a field is blank. It also computes straight-line distance
 * with Location, rounds the grade to a star count and reads per-day opening state from
 * opentimelist.
 */
package com.torbelio.android.plan.bean;

import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.google.gson.annotations.Expose;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 详情页类
 */
public class PoiDetail implements Serializable {

	/**
	 * Java serialization compares this id when reading an instance back, so it stays fixed at 1
	 * while fields change.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private String id = "";
	@Expose
	private String pic = "";
	@Expose
	public int pic_total = 0;
	@Expose
	private String pic_big = "";
	@Expose
	private String address = "";
	@Expose
	private String local_address = "";
	@Expose
	private int commentcounts = 0;
	@Expose
	private String cost = "";							// 门票
	@Expose
	private String introduction = "";					// 介绍
	@Expose
	private String wayto = "";							// 交通
	@Expose
	private String tips = "";							// 小贴士
	@Expose
	private String phone = "";
	@Expose
	private String opentime = "";						// 开放时间
	@Expose
	private String city_id = "";
	@Expose
	private String country_id = "";
	@Expose
	private double lat = 0;
	@Expose
	private double lng = 0;
	@Expose
	private String en_name = "";
	@Expose
	private String cn_name = "";
	@Expose
	private String localname = "";
	@Expose
	private String city_name = "";
	@Expose
	private String city_name_en = "";

	@Expose
	private int star = 0;
	@Expose
	private double grade = 0;
	@Expose
	private int rank = 0;
	@Expose
	private String price = "";
	@Expose
	private String play_time = "";
	@Expose
	private int category_id = 0;
	@Expose
	private String catename = "";
	@Expose
	public String contrib_url;

	@Expose
	private String site = "";
	@Expose
	private int beentocounts = 0;
	@Expose
	public String contribmap_url;

	@Expose
	private String asking = "I'm looking for";

	private int haslastminute = 0;

	private int comments_total = 0; // 总评论数

	/**
	 * Read only by getCategory_id, as the fallback when category_id is not positive.
	 */
	private int cateid = 0;

	/**
	 * Kept in metres, as getDistanceStr appends "m"; this is separate from getDistance(lat, lng),
	 * which computes kilometres.
	 */
	private int distance; // 距离;

	private String country_name;

	private int hotnum = -1;

	private String memo;

	private String hotstr;

	@Expose
	private String url;

	/**
	 * Starts as "" so getPercent can call isEmpty on the default value.
	 */
	private String percent = "";

	/**
	 * These lists start empty, so their getters return non-null lists until a setter or the JSON
	 * puts null in their place.
	 */
	@Expose
	private List<PoiDetailNext> stations = new ArrayList<PoiDetailNext>();
	@Expose
	private List<PoiDetailNext> foodpoilist = new ArrayList<PoiDetailNext>();
	@Expose
	private List<String> tagnames = new ArrayList<String>();
	@Expose
	private List<String> piclist = new ArrayList<String>();
	@Expose
	private List<Comment> comments = new ArrayList<Comment>();
	/**
	 * Starts as an empty Comment; isNotEmptyComment treats it as absent until its id is non-blank.
	 */
	@Expose
	private Comment score = new Comment();

	/**
	 * Indexed by the week argument of isNotOpen; it has no default and may be null.
	 */
	@Expose
	private List<OpenDay> opentimelist;
	/**
	 * Used only as the fallback text when opentime is blank.
	 */
	@Expose
	private String opentimetext;

	@Expose
	public List<DealDetail> discounts;

	@Expose
	public String mapUrl;
	@Expose
	public String csys;

	public PoiDetail() {

	}

	/**
	 * Sets only the id; every other field keeps its default.
	 */
	public PoiDetail(String poiid) {
		this.id = poiid;
	}

	public String getCsys() {
		return csys;
	}

	public void setCsys(String csys) {
		this.csys = csys;
	}

	public String getBigPic() {
		return pic_big;
	}

	/**
	 * Makes the same choice as getPic, so it returns the same Uri as getPicUri.
	 */
	public Uri getBigPicUri() {
		if (TextUtil.isEmpty(pic_big)) {
			return Uri.parse(pic);
		}
		return Uri.parse(pic_big);
	}

	public void setBigPic(String pic_big) {
		this.pic_big = pic_big;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * A zero comments_total falls back to commentcounts, e.g. comments_total 0 and commentcounts
	 * 12 gives 12.
	 */
	public int getComments_total() {
		return comments_total == 0 ? commentcounts : comments_total;
	}

	/**
	 * For example 12 comments gives "12" followed by the txt_suffix_comment text; a total of 0 or
	 * less gives the txt_no_comment text.
	 */
	public String getCommentsTotalStr() {
		if (getComments_total() > 0) {
			return getComments_total() + ResLoader.getStringById(R.string.txt_suffix_comment);
		}
		return ResLoader.getStringById(R.string.txt_no_comment);
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public String getHotstr() {
		return hotstr;
	}

	public void setHotstr(String hotstr) {
		this.hotstr = hotstr;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getHotnum() {
		return hotnum;
	}

	public String getMapUrl() {
		return mapUrl;
	}

	public void setMapUrl(String mapUrl) {
		this.mapUrl = mapUrl;
	}

	public void setHotnum(int hotnum) {
		this.hotnum = hotnum;
	}

	/**
	 * Uses cn_name unless it is blank after trimming, then en_name; getPoiNameStr makes the same
	 * choice.
	 */
	public String getName() {
		return TextUtil.isEmptyTrim(cn_name) ? en_name : cn_name;
	}

	public int getDistance() {
		return distance;
	}

	/**
	 * No unit conversion is done, e.g. 350 gives "350m".
	 */
	public String getDistanceStr() {
		return distance + "m";
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getId() {
		return id;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * pic_big wins unless TextUtil.isEmpty reports it empty; getListPics makes the same choice
	 * with isEmptyTrim instead.
	 */
	public String getPic() {
		return TextUtil.isEmpty(pic_big) ? pic : pic_big;
	}

	public Uri getPicUri() {
		return Uri.parse(getPic());
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * Trims on every read; the stored value keeps its spaces.
	 */
	public String getAddress() {
		return address.trim();
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getCommentcounts() {
		return commentcounts;
	}

	public void setCommentcounts(int commentcounts) {
		this.commentcounts = commentcounts;
	}

	public double getGrade() {
		return grade;
	}

	public void setGrade(double grade) {
		this.grade = grade;
	}

	/**
	 * A blank site is replaced by the txt_no_title placeholder; getWayto, getPhone and getPrice
	 * follow the same rule.
	 */
	public String getSite() {
		return TextUtil.isEmptyTrim(site) ? ResLoader.getStringById(R.string.txt_no_title) : site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getWayto() {
		return TextUtil.isEmptyTrim(wayto) ? ResLoader.getStringById(R.string.txt_no_title) : wayto;
	}

	public void setWayto(String wayto) {
		this.wayto = wayto;
	}

	public String getPhone() {
		return TextUtil.isEmptyTrim(phone) ? ResLoader.getStringById(R.string.txt_no_title) : phone;
	}

	/**
	 * Returns the stored phone without the placeholder that getPhone substitutes, so the result
	 * may be blank.
	 */
	public String getOriginPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * A blank opentime falls back to opentimetext, which has no default and may be null.
	 */
	public String getOpentime() {
		return TextUtil.isEmptyTrim(opentime) ? opentimetext : opentime;
	}

	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String cityid) {
		this.city_id = cityid;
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

	/**
	 * Uses city_name unless it is empty, then city_name_en.
	 */
	public String getCity_name() {
		return TextUtil.isEmpty(city_name) ? city_name_en : city_name;
	}

	public String getCity_name_en() {
		return city_name_en;
	}

	/**
	 * Joins the city name and the POI name with no separator, e.g. "A" and "B" give "AB".
	 */
	public String getAskTag() {
		return getCity_name() + getName();
	}

	public int getStar() {
		return star;
	}

	public Comment getScore() {
		return score;
	}

	public void setScore(Comment score) {
		this.score = score;
	}

	/**
	 * Rounds grade to the nearest whole number with halves going up, through BigDecimal's string
	 * form and parseInt: 3.5 gives 4, 3.49 gives 3 and 0 gives 0.
	 */
	public int getStarByGrade() {
		BigDecimal bd = new BigDecimal(grade); // ROUND_HALF_UP：四舍五入
		return Integer.parseInt(bd.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getPrice() {
		return TextUtil.isEmptyTrim(price) ? ResLoader.getStringById(R.string.txt_no_title) : price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * When the display price ends with the txt_suffix_qi text, cuts from the first occurrence of
	 * that text, e.g. "100" plus the suffix gives "100"; otherwise the display price is returned
	 * unchanged.
	 */
	public String getFormatPriceQi() {
		return getPrice().endsWith(ResLoader.getStringById(R.string.txt_suffix_qi)) ? getPrice().substring(0, getPrice().indexOf(ResLoader.getStringById(R.string.txt_suffix_qi))) : getPrice();
	}

	public String getLocal_address() {
		return local_address;
	}

	/**
	 * Uses category_id when it is positive, otherwise cateid.
	 */
	public int getCategory_id() {
		return category_id > 0 ? category_id : cateid;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public String getLocalname() {
		return localname;
	}

	public void setLocalname(String localname) {
		this.localname = localname;
	}

	/**
	 * With a blank catename the switch maps the raw category_id, not the cateid fallback, to a
	 * string resource, and unlisted ids get txt_no_title. Otherwise the tags are appended:
	 * catename "C" with tags ["a", "b"] builds "C;a,b," and the last character is dropped to give
	 * "C;a,b".
	 */
	public String getCatenameStr() {
		String strType = catename;
		if (TextUtil.isEmptyTrim(strType)) {
			switch (category_id) {
				case 32:
					strType = ResLoader.getStringById(R.string.txt_poi);
					break;
				case 147:
					strType = ResLoader.getStringById(R.string.txt_shopping);
					break;
				case 149:
					strType = ResLoader.getStringById(R.string.txt_hotel);
					break;
				case 78:
					strType = ResLoader.getStringById(R.string.txt_food);
					break;
				case 77:
					strType = ResLoader.getStringById(R.string.txt_plane);
					break;
				case 148:
					strType = ResLoader.getStringById(R.string.txt_act);
					break;
				default:
					strType = ResLoader.getStringById(R.string.txt_no_title);
					break;
			}
		} else {
			if (this.getTagnames().size() > 0) {
				strType += ";";
				for (String string : this.getTagnames()) {
					strType += string;
					strType += ",";
				}
				// Drops the trailing comma that the loop leaves after the last tag.
				strType = strType.substring(0, strType.length() - 1);
			}
		}
		return strType;
	}

	/**
	 * The first entry is the cover picture (pic_big, or pic when pic_big is blank after trimming),
	 * followed by every entry of piclist; a null or empty piclist adds nothing.
	 */
	public List<String> getListPics() {
		List<String> listPics = new ArrayList<String>();
		if (TextUtil.isEmptyTrim(pic_big)) {
			listPics.add(pic);
		} else {
			listPics.add(pic_big);
		}
		if (piclist != null && piclist.size() > 0) listPics.addAll(piclist);
		return listPics;
	}

	public void setCatename(String catename) {
		this.catename = catename;
	}

	public void setTagnames(List<String> tagnames) {
		this.tagnames = tagnames;
	}

	public List<String> getPiclist() {
		return piclist;
	}

	public void setPiclist(List<String> piclist) {
		this.piclist = piclist;
	}

	public List<String> getTagnames() {
		return tagnames;
	}

	public void setPlay_time(String play_time) {
		this.play_time = play_time;
	}

	public int getBeentocounts() {
		return beentocounts;
	}

	public String getCountry_id() {
		return country_id;
	}

	public void setCountry_id(String countryId) {
		this.country_id = countryId;
	}

	/**
	 * A count of 0 gives the placeholder; otherwise the count is followed by the txt_suffix_got
	 * text.
	 */
	public String getBeentocountsStr() {
		return beentocounts == 0 ? ResLoader.getStringById(R.string.txt_no_title) : beentocounts + ResLoader.getStringById(R.string.txt_suffix_got);
	}

	public void setBeentocounts(int beentocounts) {
		this.beentocounts = beentocounts;
	}

	public List<PoiDetailNext> getStations() {
		return stations;
	}

	public void setStations(List<PoiDetailNext> stations) {
		this.stations = stations;
	}

	public List<PoiDetailNext> getFoodpoilist() {
		return foodpoilist;
	}

	public void setFoodpoilist(List<PoiDetailNext> foodpoilist) {
		this.foodpoilist = foodpoilist;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public int getHaslastminute() {
		return haslastminute;
	}

	public void setHaslastminute(int haslastminute) {
		this.haslastminute = haslastminute;
	}

	/**
	 * Only the exact value 1 counts as true.
	 */
	public boolean isHaveLastminute() {
		return haslastminute == 1;
	}

	/**
	 * True only when the raw category_id equals 1000; the cateid fallback is not consulted.
	 */
	public boolean isLastminute() {
		return category_id == 1000;
	}

	/**
	 * A non-empty percent gets the txt_suffix_goto_percent text appended; an empty one is returned
	 * as "".
	 */
	public String getPercent() {
		if (!percent.isEmpty()) {
			return percent + ResLoader.getStringById(R.string.txt_suffix_goto_percent);
		}
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	/**
	 * The "##.#" pattern keeps at most one decimal and drops ".0", so grade 4.56 with 20 comments
	 * gives "4.6" plus the grade suffix, a comma, the "from" text, "20" and the comment suffix,
	 * while 4.0 gives "4". A grade of exactly 0 gives the txt_no_grade text, and the comment part
	 * is added only when commentcounts is not 0.
	 */
	public String getGradeStr() {
		String gradeStr;
		if (grade != 0) {
			DecimalFormat df = new DecimalFormat("##.#");
			gradeStr = df.format(grade) + ResLoader.getStringById(R.string.txt_suffix_grade);
			// 如果有评论 则加上几人点评
			if (commentcounts != 0) {
				gradeStr += "," + ResLoader.getStringById(R.string.txt_poidetail_comment_from) + commentcounts + ResLoader.getStringById(R.string.txt_suffix_comment);
			}
		} else {
			gradeStr = ResLoader.getStringById(R.string.txt_no_grade);
		}
		return gradeStr;
	}

	// "北京小吃综合排名第1"
	public String getRankStr() {
		//"北京" + "小吃" + "综合" + "排名" + "第"
		return rank == 0 ? ResLoader.getStringById(R.string.txt_no_title) : city_name + catename + ResLoader.getStringById(R.string.txt_composite_rank) + rank + ResLoader.getStringById(R.string.txt_suffix_rank);
	}

	/**
	 * An empty play_time gives ""; otherwise the average-play-time label, a space and play_time.
	 */
	public String getPlayTimeStr() {
		return TextUtil.isEmpty(play_time) ? "" : ResLoader.getStringById(R.string.txt_average_play_time) + " " + play_time;
	}

	/**
	 * An empty catename gives ""; otherwise catename followed by the txt_introduction text.
	 */
	public String getIntrTitle() {
		// 介绍
		return catename.isEmpty() ? "" : catename + ResLoader.getStringById(R.string.txt_introduction);
	}

	/**
	 * True only when a score object exists and its id is not blank.
	 */
	public boolean isNotEmptyComment() {
		return score != null && !TextUtil.isEmptyTrim(score.getId());
	}

	public String getPoiNameStr() {
		return TextUtil.isEmptyTrim(cn_name) ? en_name : cn_name;
	}

	/**
	 * 获取POI到指定点的直线距离，单位："公里"
	 * 
	 * @param lat
	 *            传入纬度
	 * @param lng
	 *            传入经度
	 */
	public float getDistance(double lat, double lng) {
		// Location.distanceBetween writes the distance in metres from this POI to the given point
		// into result[0]; dividing by 1000 gives kilometres, e.g. 2500 m gives 2.5.
		float[] result = new float[1];
		Location.distanceBetween(this.lat, this.lng, lat, lng, result);
		return result[0] / 1000;
	}

	public String getAsking() {
		return asking;
	}

	public void setAsking(String asking) {
		this.asking = asking;
	}

	/**
	 * Maps the raw category_id to an icon; ids with no case, including 32, get
	 * ic_otherplan_scenic.
	 */
	public int getOtherPlanPoiTypeRes() {
		int picResId;
		switch (category_id) {
			case 77:
				picResId = R.drawable.ic_otherplan_traffic;
				break;
			case 78:
				picResId = R.drawable.ic_otherplan_food;
				break;
			case 149:
				picResId = R.drawable.ic_otherplan_hotel;
				break;
			case 147:
				picResId = R.drawable.ic_otherplan_shop;
				break;
			case 148:
				picResId = R.drawable.ic_otherplan_action;
				break;
			default:
				picResId = R.drawable.ic_otherplan_scenic;
		}
		return picResId;
	}

	/**
	 * Either coordinate being exactly 0 counts as having no location, so a point lying on the
	 * equator or the prime meridian also counts.
	 */
	public boolean isZero() {
		return getLat() == 0 || getLng() == 0;
	}

	/**
	 * week is an index into opentimelist: a negative week, an empty list or an index past its end
	 * gives -1, otherwise the is_open value of that entry, e.g. week 7 with 7 entries gives -1.
	 */
	public int isNotOpen(int week) {
		if (week <= -1 || !CollectionUtil.isNotEmpty(opentimelist)) {
			return -1;
		}
		if (week >= opentimelist.size()) {
			return -1;
		}
		return opentimelist.get(week).getIs_open();
	}

	/**
	 * TextUtils.equals tolerates null, so a null country id gives false rather than throwing.
	 */
	public boolean isChina() {
		return TextUtils.equals("11", getCountry_id());
	}
}
