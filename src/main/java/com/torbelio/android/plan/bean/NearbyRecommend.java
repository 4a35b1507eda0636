/*
 * Holds one nearby recommendation, filled by setters, with coordinates, a distance, a grade and a
 * tag list. Besides plain accessors it derives display values: a comma-joined tag string, a
 * distance string in metres or kilometres, and image URIs parsed from the stored strings. It also
 * builds a PoiDetail carrying a subset of its fields for code that works with POI details.
 */
package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.rentalor.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class NearbyRecommend {

	private String			en_name;
	private String			cn_name;
	private int				id;
	private int				haslastminute;
	/**
	 * 评分
	 */
	private int				grade;
	private String			introduction;
	private String			duration;
	private int				useful;
	private String			usefulcontent;
	private String			pic;
	/**
	 * Unlike the other strings it starts empty rather than null, so getPoiimgUri has a value to
	 * parse before any setter runs.
	 */
	private String			poiimg		= "";
	private String			username;
	private String			usericon;
	private String			proportion;
	private int				beentocounts;
	private int				cateid;
	private String			price;

	private double			lat;
	private double			lng;

	/**
	 * Compared against 1000 in getDistanceDisplay, so it is read as metres.
	 */
	private double			distance;
	/**
	 * 标签
	 */
	private List<String>	tagnames	= new ArrayList<String>();

	public int getHaslastminute() {
		return haslastminute;
	}
	public void setHaslastminute(int haslastminute) {
		this.haslastminute = haslastminute;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public List<String> getTagnames() {
		return tagnames;
	}
	public void setTagnames(List<String> tagnames) {
		this.tagnames = tagnames;
	}
	public int getBeentocounts() {
		return beentocounts;
	}
	public void setBeentocounts(int beentocounts) {
		this.beentocounts = beentocounts;
	}
	public void setUsericon(String usericon) {
		this.usericon = usericon;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setProportion(String proportion) {
		this.proportion = proportion;
	}
	public void setUsefulcontent(String usefulcontent) {
		this.usefulcontent = usefulcontent;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public void setCn_name(String cn_name) {
		this.cn_name = cn_name;
	}
	public void setPoiimg(String poiimg) {
		this.poiimg = poiimg;
	}
	public void setCateid(int cateid) {
		this.cateid = cateid;
	}
	public void setGrade(int grade) {
		this.grade = grade;
	}
	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setUseful(int useful) {
		this.useful = useful;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUsericon() {
		return usericon;
	}
	public Uri getUserIconUri() {
		return Uri.parse(usericon);
	}
	public double getLng() {
		return lng;
	}
	public double getDistance() {
		return distance;
	}
	public String getProportion() {
		return proportion;
	}
	public String getUsefulcontent() {
		return usefulcontent;
	}
	public String getPic() {
		return pic;
	}
	public String getDuration() {
		return duration;
	}
	public String getCn_name() {
		return cn_name;
	}
	public String getPoiimg() {
		return poiimg;
	}
	public Uri getPoiimgUri() {
		return Uri.parse(poiimg);
	}
	public int getCateid() {
		return cateid;
	}
	public int getGrade() {
		return grade;
	}
	public String getEn_name() {
		return en_name;
	}
	public int getId() {
		return id;
	}
	public int getUseful() {
		return useful;
	}
	public double getLat() {
		return lat;
	}
	public String getIntroduction() {
		return introduction;
	}
	public String getUsername() {
		return username;
	}

	/**
	 * Copies only id, grade, coordinates, both names and pic; the int id becomes a string by
	 * concatenation, so 42 gives "42". Other fields of the result keep PoiDetail's defaults.
	 */
	public PoiDetail toPoiDetail() {
		PoiDetail poiDetail = new PoiDetail();
		poiDetail.setId(getId() + "");
		poiDetail.setGrade(getGrade());
		poiDetail.setLat(getLat());
		poiDetail.setLng(getLng());
		poiDetail.setCn_name(getCn_name());
		poiDetail.setEn_name(getEn_name());
		poiDetail.setPic(getPic());
		return poiDetail;
	}
	/**
	 * Returns null, not an empty string, when there are no tags; otherwise it joins them with
	 * commas and no spaces, so [a, b, c] gives "a,b,c". It needs tagnames to be non-null, which
	 * holds unless setTagnames was passed null.
	 */
	public String getTagName() {
		if (getTagnames().size() == 0) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < getTagnames().size(); i++) {
			sb.append(getTagnames().get(i));
			if (i != getTagnames().size() - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}
	/**
	 * Below 1000 the distance is shown as whole metres with pattern "0", so 350 gives "350m". From
	 * 1000 up it is divided by 1000 and formatted with "0.0" plus "km", so 2500 gives "2.5km".
	 */
	public String getDistanceDisplay() {

		if (getDistance() < 1000) {
			return NumberUtil.getFormatText(getDistance(), "0") + "m";
		}

		return NumberUtil.getFormatText(getDistance() / 1000, "0.0") + "km";
	}

}
