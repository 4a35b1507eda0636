package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A city: in search and recommend lists, in a plan's days, and as the city detail (with its
 * first comments). A custom place added by the user as a city has the id "0".
 */
public class City implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    public String cn_name = "";
    private String en_name = "";
    private String countryname = "";
    private double lat = 0;
    private double lng = 0;
    private String photo = "";
    private String bigphoto = "";
    /** 一句话简介 */
    private String memo = "";
    private String intro = "";
    private String tips = "";
    /** 建议游玩天数 */
    private double recommend_days = 0;
    private int ranking = 0;
    private int thread_num = 0;
    private int plan_num = 0;
    private int beentocounts = 0;
    private String percentnum = "";
    private int comment_total = 0;
    private List<Comment> comments = new ArrayList<>();

    /**
     * "1" draws the city greyed out in the edit list, "0" normal. Local only.
     */
    public String mDisabled = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCn_name() {
        return cn_name;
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

    /**
     * The Chinese name, or the English one when there is none.
     */
    public String getName() {
        return TextUtil.isEmptyTrim(cn_name) ? TextUtil.filterNull(en_name) : cn_name;
    }

    public boolean isCustomCity() {
        return TextUtil.isEmptyTrim(id) || "0".equals(id);
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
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

    public String getPhoto() {
        return photo;
    }

    public Uri getPhotoUri() {
        return Uri.parse(TextUtil.filterNull(photo));
    }

    /**
     * Falls back to photo when there is no big photo.
     */
    public String getBigPhoto() {
        return TextUtil.isEmptyTrim(bigphoto) ? TextUtil.filterNull(photo) : bigphoto;
    }

    public Uri getBigPhotoUri() {
        return Uri.parse(getBigPhoto());
    }

    public String getMemo() {
        return memo;
    }

    public String getIntro() {
        return intro;
    }

    public String getTips() {
        return tips;
    }

    public double getRecommend_days() {
        return recommend_days;
    }

    public void setRecommend_days(double recommend_days) {
        this.recommend_days = recommend_days;
    }

    /**
     * "2天", "1.5天"; empty when no days are recommended.
     */
    public String getRecommendDaysStr() {
        if (recommend_days <= 0) {
            return "";
        }
        return new DecimalFormat("#.#").format(recommend_days) + ResLoader.getStringById(R.string.txt_suffix_day);
    }

    public int getRanking() {
        return ranking;
    }

    /**
     * Travel notes and plans that mention the city, e.g. "12篇游记、30个行程".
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
        return hotNum.length() == 0 ? ResLoader.getStringById(R.string.txt_no_hot_info) : hotNum;
    }

    public String getBeentocountsStr() {
        return beentocounts == 0 ? ResLoader.getStringById(R.string.txt_no_title) : beentocounts + ResLoader.getStringById(R.string.txt_suffix_got);
    }

    public String getPercentnumStr() {
        return TextUtil.isEmptyTrim(percentnum) ? "" : percentnum + ResLoader.getStringById(R.string.txt_suffix_goto_percent);
    }

    /**
     * "N人去过", or empty when nobody has been there yet.
     */
    public String getIsGoneStr() {
        return beentocounts == 0 ? "" : beentocounts + ResLoader.getStringById(R.string.txt_suffix_got);
    }

    public int getComment_total() {
        return comment_total;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
