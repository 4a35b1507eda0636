/*
 * Holds one map point of interest: id, category code, coordinates, names, address, picture, price,
 * grade and hotel star rank. It also works out display values from these fields. The category code
 * drives the label, both marker icons, the type tests and the star/grade line, each through a
 * switch or comparison on the POI_TYPE constants. Codes that no switch lists fall back to an
 * "other" label or the scenic icons. The name helpers pick the Chinese or the English name and
 * shorten long ones. Because it implements Serializable, an instance can be put into an Intent or
 * Bundle.
 */
package com.torbelio.android.plan.activity.map;

import android.net.Uri;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 地图bean
 */
public class MapBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps already serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * POI ID
     */
    private String id = "";
    /**
     * POI 的分类 1:城市; 32:景点; 77:交通; 78:美食; 147:购物; 148:活动; 149:酒店;
     *
     * @see #POI_TYPE_SCENIC
     * @see #POI_TYPE_CITY
     * @see #POI_TYPE_FOOD
     * @see #POI_TYPE_SHOPPING
     * @see #POI_TYPE_ACTION
     * @see #POI_TYPE_HOTEL
     */
    private int category = -1;
    /**
     * 景点的纬度
     */
    private double lat = 0; //纬度
    /**
     * 景点的经度。
     */
    private double lng = 0;//经度
    /**
     * 景点的英文名
     */
    private String en_name = "";
    /**
     * 景点的中文名
     */
    private String cn_name = "";
    /**
     * 景点地址
     */
    private String address = "";
    /**
     * POI(景点/酒店)图片
     */
    private String pic = "";
    /**
     * POI(景点/酒店)的价格
     */
    private float price = 0;
    /**
     * POI(景点/酒店)的评分
     */
    private float grade;
    /**
     * 酒店的星级
     */
    private int star = 0;
    /**
     * 我的地址点
     */
    public static final int POI_MY_LOCATION = -1;
    /**
     * POI的分类
     */
    public static final int POI_TYPE_CITY = 1;
    /**
     * POI的分类
     */
    public static final int POI_TYPE_SCENIC = 32;
    /**
     * POI的分类
     */
    public static final int POI_TYPE_TRAFFIC = 77;
    /**
     * POI的分类
     */
    public static final int POI_TYPE_FOOD = 78;
    /**
     * POI的分类
     */
    public static final int POI_TYPE_SHOPPING = 147;
    /**
     * POI的分类
     */
    public static final int POI_TYPE_ACTION = 148;
    /**
     * Hotel code: isHotel tests for it, and getStarType then shows the star rank instead of the
     * plain grade line.
     */
    public static final int POI_TYPE_HOTEL = 149;

    public int getStar() {
        return star;
    }

    public void setStar(int value) {
        this.star = value;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Parses pic anew on each call; nothing is cached.
     */
    public Uri getPicUri() {
        return Uri.parse(pic);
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

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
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

    /**
     * For display only. A trimmed length over 24 returns the first 23 characters plus "...", so a
     * 30-character name becomes 23 characters and "...". Names of up to 24 trimmed characters come
     * back unchanged.
     */
    public String getEnNameLimit() {
        // The trimmed length decides whether to cut, but the substring is taken from the untrimmed
        // name, so leading spaces count toward the 23 kept characters.
        if (en_name.trim().length() > 24) {
            return en_name.substring(0, 23) + "...";
        } else {
            return en_name;
        }
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getCn_name() {
        return cn_name;
    }

    /**
     * A trimmed Chinese name longer than 9 characters keeps its first 9 plus "...", e.g. 12
     * characters become 9 and "...".
     */
    public String getCnNameLimit() {
        if (cn_name.trim().length() > 9) {
            return cn_name.substring(0, 9) + "...";
        } else {
            return cn_name;
        }
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    /**
     * Maps the category code to a localized label. The initial code -1, which equals
     * POI_MY_LOCATION, and any other unlisted code get the "other" label.
     */
    public String getCategoryStr() {
        String strObj;
        switch (category) {
            case POI_TYPE_SHOPPING://购物
                strObj = ResLoader.getStringById(R.string.txt_shopping);
                break;
            case POI_TYPE_HOTEL:  //酒店
                strObj = ResLoader.getStringById(R.string.txt_hotel);
                break;
            case POI_TYPE_SCENIC://景点
                strObj = ResLoader.getStringById(R.string.txt_poi);
                break;
            case POI_TYPE_FOOD://美食
                strObj = ResLoader.getStringById(R.string.txt_food);
                break;
            case POI_TYPE_ACTION://活动
                strObj = ResLoader.getStringById(R.string.txt_act);
                break;
            case POI_TYPE_CITY://城市
                strObj = ResLoader.getStringById(R.string.txt_city);
                break;
            case POI_TYPE_TRAFFIC://交通
                strObj = ResLoader.getStringById(R.string.txt_traffic);
                break;
            default:
                strObj = ResLoader.getStringById(R.string.txt_other);
                break;
        }
        return strObj;
    }

    public boolean isHotel() {
        return category == POI_TYPE_HOTEL;
    }

    /**
     * True when either coordinate is exactly 0, so a fresh bean with default coordinates counts as
     * zero. It is always the negation of isLegal.
     */
    public boolean isZero() {
        return getLat() == 0 || getLng() == 0;
    }

    public boolean isCity() {
        return category == POI_TYPE_CITY;
    }

    /**
     * For display: a blank Chinese name, or one identical to the English name, falls back to the
     * shortened English name; otherwise the shortened Chinese name is used.
     */
    public String getName() {
        if (TextUtil.isEmptyTrim(cn_name) || cn_name.equals(en_name)) {
            return getEnNameLimit();
        } else {
            return getCnNameLimit();
        }
    }

    /**
     * 判断经纬度是否合法
     */
    public boolean isLegal() {
        // Requires both coordinates to be non-zero; a point at latitude 0 with a real longitude is
        // still treated as not legal.
        return lat != 0 && lng != 0 ? true : false;
    }

    /**
     * 获得检索字符串
     */
    public String getNameStr() {
        // Unlike getName, returns the full name without shortening, preferring the Chinese name
        // unless it is blank.
        if (!TextUtil.isEmptyTrim(cn_name)) {
            return cn_name;
        } else {
            return en_name;
        }
    }

    /**
     * 获得价格（forInt）
     */
    public int getPriceInt() {
        // The cast drops the fraction toward zero, e.g. 199.9 gives 199, and getPriceStr then
        // gives "199".
        return (int) price;
    }

    /**
     * 获得价格（forString）
     */
    public String getPriceStr() {
        return getPriceInt() + "";
    }

    /**
     * 获得地图类型图标Res
     */
    public int getResIcon() {
        // Starts from the scenic icon, so -1 and any code without a case keep it.
        int res = R.drawable.bg_map_scenic_star;
        switch (category) {
            case POI_TYPE_SHOPPING://购物
                res = R.drawable.bg_map_shop_star;
                break;
            case POI_TYPE_HOTEL:  //酒店
                res = R.drawable.bg_map_hotel_star;
                break;
            case POI_TYPE_SCENIC://景点
                res = R.drawable.bg_map_scenic_star;
                break;
            case POI_TYPE_FOOD://美食
                res = R.drawable.bg_map_food_star;
                break;
            case POI_TYPE_ACTION://活动
                res = R.drawable.bg_map_action_star;
                break;
            case POI_TYPE_TRAFFIC://交通
                res = R.drawable.bg_map_traffic_star;
                break;
            case POI_TYPE_CITY://城市
                // Cities use the selected-city drawable rather than a star drawable like the other
                // categories.
                res = R.drawable.bg_map_city_selected;
                break;
        }
        return res;
    }

    public int getResIconFocus() {
        // Same mapping as getResIcon, but with the focus drawables and the same scenic fallback.
        int res = R.drawable.bg_map_scenic_star_focus;
        switch (category) {
            case POI_TYPE_SHOPPING:
                res = R.drawable.bg_map_shop_star_focus;
                break;
            case POI_TYPE_HOTEL:  //酒店
                res = R.drawable.bg_map_hotel_star_focus;
                break;
            case POI_TYPE_SCENIC:
                res = R.drawable.bg_map_scenic_star_focus;
                break;
            case POI_TYPE_FOOD:
                res = R.drawable.bg_map_food_star_focus;
                break;
            case POI_TYPE_ACTION:
                res = R.drawable.bg_map_action_star_focus;
                break;
            case POI_TYPE_TRAFFIC:
                res = R.drawable.bg_map_traffic_star_focus;
                break;
            case POI_TYPE_CITY:
                res = R.drawable.bg_map_city_selected_focus;
                break;
        }
        return res;
    }

    /**
     * 是否为普通POI（景点/交通/美食/购物/活动）
     */
    public boolean isPoi() {
        // Counts scenic, traffic, food, shopping and action as ordinary points; city, hotel and -1
        // are excluded.
        return category == POI_TYPE_SCENIC || category == POI_TYPE_TRAFFIC
                || category == POI_TYPE_FOOD || category == POI_TYPE_SHOPPING
                || category == POI_TYPE_ACTION;
    }

    /**
     * Star ranks 1 to 7 each have their own string; 0, negative values and anything above 7 give
     * the "no star" text.
     */
    public String getHotelStarStr() {
        String starRet = "";
        switch (star) {
            case 1:
                starRet = ResLoader.getStringById(R.string.txt_star1);
                break;
            case 2:
                starRet = ResLoader.getStringById(R.string.txt_star2);
                break;
            case 3:
                starRet = ResLoader.getStringById(R.string.txt_star3);
                break;
            case 4:
                starRet = ResLoader.getStringById(R.string.txt_star4);
                break;
            case 5:
                starRet = ResLoader.getStringById(R.string.txt_star5);
                break;
            case 6:
                starRet = ResLoader.getStringById(R.string.txt_star6);
                break;
            case 7:
                starRet = ResLoader.getStringById(R.string.txt_star7);
                break;
            default:
                starRet = ResLoader.getStringById(R.string.txt_no_star);
        }
        return starRet;
    }

    /**
     * 获得星级/评价说明
     */
    public String getStarType() {
        // Three cases: hotels get the star text plus the grade, cities get their address instead,
        // and all other categories get the composite grade line. In both grade cases a grade of
        // exactly 0 shows the "no grade" text.
        String target = "";
        if (isHotel()) {
            if (grade == 0) {
                target = getHotelStarStr() + "  " + ResLoader.getStringById(R.string.txt_no_grade);
            } else {
                // The pattern "##.#" keeps at most one decimal and drops a trailing zero, so a
                // grade of 8.5 shows as "8.5分" and 4.0 as "4分".
                target = getHotelStarStr() + "   " + new DecimalFormat("##.#").format(grade) + "分";
            }
        } else if (isCity()) {
            target = address;
        } else {
            if (grade == 0) {
                target = ResLoader.getStringById(R.string.txt_no_grade);
            } else {
                target = ResLoader.getStringById(R.string.txt_composite_grade) + "："
                        + new DecimalFormat("##.#").format(grade) + "分";
            }
        }
        return target;
    }

}
