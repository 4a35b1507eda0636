/*
 * Holds one deal's title, ids, prices, picture links and tags, and turns them into display text
 * and Uris. Price text loses a trailing suffix string and gains a currency sign in front.
 * toPoiDetail copies the id, picture and title into a new PoiDetail.
 */
package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.rentalor.util.TextUtil;
import com.google.gson.annotations.Expose;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DealDetail implements Serializable {

	private static final long	serialVersionUID	= 1L;
	@Expose
	private String				title;
	@Expose
	private String				id;
	@Expose
	private int					views;
	@Expose
	private int					list_price;
	@Expose
	private int					buy_price;
	private String				price				= "";
	private String				pic					= "";
	private String				pic_big				= "";
	@Expose
	private String				href				= "";
	private String				url					= "";
	private String				sale_count			= "";
	private List<String>		tags;
	private int					reservation_day		= -1;


	/**
	 * The tag list starts empty instead of null, but setTags stores whatever list is passed, null
	 * included.
	 */
	public DealDetail() {
		tags = new ArrayList<String>();
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPic_big() {
		return pic_big;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}


	/**
	 * When TextUtil.isEmpty reports pic empty, an empty string is parsed instead, so both branches
	 * return a Uri object.
	 */
	public Uri getPicUri() {
		if (TextUtil.isEmpty(pic)) {
			return Uri.parse("");
		}
		return Uri.parse(getPic());
	}

	public Uri getPicBigUri() {
		if (TextUtil.isEmpty(pic_big)) {
			return Uri.parse("");
		}
		return Uri.parse(getPic_big());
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

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public int getList_price() {
		return list_price;
	}

	public int getBuy_price() {
		return buy_price;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getHref() {
		return href;
	}

	public String getSale_count() {
		return sale_count;
	}

	public String getSaleCount() {
		return getSale_count() + ResLoader.getStringById(R.string.txt_suffix_sales);
	}

	public int getReservation_day() {
		return reservation_day;
	}

	public void setReservation_day(int reservation_day) {
		this.reservation_day = reservation_day;
	}

	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	/**
	 * If the price ends with the qi suffix, only the text before the first occurrence of that
	 * suffix is kept. Either way U+FFE5 and a space go in front, so "99" plus the suffix becomes
	 * U+FFE5, a space and "99".
	 */
	public String getPriceStr() {
		if (getPrice().endsWith(ResLoader.getStringById(R.string.txt_suffix_qi))) {
			return "\uffe5 " + getPrice().substring(0, getPrice().indexOf(ResLoader.getStringById(R.string.txt_suffix_qi)));
		}
		return "\uffe5 " + getPrice();
	}

	public PoiDetail toPoiDetail() {
		PoiDetail poi = new PoiDetail();
		poi.setId(getId());
		poi.setPic(getPic());
		poi.setCn_name(getTitle());
		// 1000 is the same category value that EventInfo's isLastminute and isCustomPoi test.
		poi.setCategory_id(1000);
		return poi;
	}
}
