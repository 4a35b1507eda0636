/*
 * Map point passed between screens as a Serializable intent extra. It holds an id, a category
 * code, coordinates, names, a picture, a price, a rating and the selection and click flags. The
 * category code drives the text labels, the type checks and the choice of marker drawable.
 * isSelect, isClick and hotnum then pick among the selected, unclicked and star variants of that
 * drawable. Name helpers shorten names for display, and a coordinate of exactly 0 marks the point
 * as unusable.
 */
package com.torbelio.android.plan.activity.map.list;

import android.net.Uri;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;

import java.io.Serializable;
import java.text.DecimalFormat;

public class MapBean implements Serializable {

    /**
     * POI类型 ：交通
     */
    public static final int POI_TYPE_TRAFFIC = 77;
    /**
     * POI类型 ：景点
     */
    public static final int POI_TYPE_SCENIC = 32;
    /**
     * POI类型 ：美食
     */
    public static final int POI_TYPE_FOOD = 78;
    /**
     * POI类型 ：购物
     */
    public static final int POI_TYPE_SHOPPING = 147;
    /**
     * POI类型 ：活动
     */
    public static final int POI_TYPE_ACTION = 148;
    /**
     * POI类型 ：城市
     */
    public static final int POI_TYPE_CITY = 1;
    /**
     * POI类型 ：酒店
     */
    public static final int POI_TYPE_HOTEL = 149;
    /**
     * Equals the initial category value -1, so a bean whose category was never set compares equal
     * to it. No type check below includes it: it gets the label "其它" and, when unselected, the
     * scenic marker from getResIcon.
     */
    public static final int POI_MY_LOCATION = -1;

    /**
     * MapBean travels between activities as a Serializable intent extra, either singly or inside
     * an ArrayList.
     */
    private static final long serialVersionUID = 1L;

    private String id = "";
    private int category = -1;
    /**
     * A lat or lng of exactly 0 makes isZero true and isLegal false.
     */
    private double lat = 0;
    private double lng = 0;
    private String en_name = "";
    private String cn_name = "";
    private String address = ""; // 城市备注：城市的备注信息
    private String pic = ""; // 图片Url地址
    private String addDay = "";
    private float price = 0;
    private int star = 0; // 1~7 表示星级，其他为无星级
    /**
     * -1 by default; only the value 1 switches the marker methods to their star drawables.
     */
    private int hotnum = -1;

    private boolean isEffective = true; // 是否是有效的地图点
    /**
     * Together with isClick, chooses between the selected, unclicked-selected and category markers
     * in the icon methods.
     */
    private boolean isSelect = false; //是否勾选或编辑状态
    private boolean isClick = false; //是否点击
    /**
     * A grade of exactly 0 is shown by getStarType as having no rating.
     */
    private float grade; // 综合评分

    public int getHotnum() {
        return hotnum;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Parses pic as it is with Uri.parse; the string is not checked first.
     */
    public Uri getPicUri() {
        return Uri.parse(pic);
    }

    public String getAddDay() {
        return addDay;
    }

    public void setAddDay(String addDay) {
        this.addDay = addDay;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setHotnum(int hotnum) {
        this.hotnum = hotnum;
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


    public String getEnNameLimit() {
        String limit;
        // The length test uses the trimmed name, but the cut uses the untrimmed one. For example,
        // a 30-character name becomes its first 23 characters plus "...", 26 in all, while 24
        // characters or fewer are returned whole.
        if (en_name.trim().length() > 24) {
            limit = en_name.substring(0, 23) + "...";
        } else {

            limit = en_name;
        }
        return limit;

    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getCn_name() {
        return cn_name;
    }


    public String getCnNameLimit() {
        String limit;
        // A name whose trimmed length is over 9 keeps its first 9 characters plus "...". For
        // example, a 10-character name becomes 12 characters, while exactly 9 stays whole.
        if (cn_name.trim().length() > 9) {
            limit = cn_name.substring(0, 9) + "...";
        } else {
            limit = cn_name;
        }
        return limit;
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

    /**
     * Sets both flags in one call; startCityListMap passes (false, false) so every city starts
     * unselected.
     */
    public void setStatus(boolean isSelect, boolean isClick) {
        this.isClick = isClick;
        this.isSelect = isSelect;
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
     * Unknown codes, including the default -1, get "其它". Food is labelled "餐饮" here, while the
     * nearby-map title uses "美食" for the same type.
     */
    public String getCategoryStr() {
        String categoryStr = "";
        switch (category) {
            case POI_TYPE_SCENIC:
                categoryStr = "景点";
                break;
            case POI_TYPE_HOTEL:
                categoryStr = "住宿";
                break;
            case POI_TYPE_ACTION:
                categoryStr = "活动";
                break;
            case POI_TYPE_FOOD:
                categoryStr = "餐饮";
                break;
            case POI_TYPE_SHOPPING:
                categoryStr = "购物";
                break;
            case POI_TYPE_TRAFFIC:
                categoryStr = "交通";
                break;
            case POI_TYPE_CITY:
                categoryStr = "城市";
                break;
            default:
                categoryStr = "其它";
                break;
        }
        return categoryStr;
    }

    public boolean isHotel() {
        return category == POI_TYPE_HOTEL;
    }

    /**
     * True when either coordinate is exactly 0, which is the same test as isLegal inverted.
     */
    public boolean isZero() {
        return (getLat() == 0 || getLng() == 0);
    }

    public boolean isCity() {
        return category == POI_TYPE_CITY;
    }

    public boolean isEffective() {
        return isEffective;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setEffective(boolean isEffective) {
        this.isEffective = isEffective;
    }


    /**
     * Uses the Chinese name cut by getCnNameLimit unless it is empty or identical to the English
     * name; otherwise it uses the English name cut by getEnNameLimit. For example, cn_name "东京"
     * with en_name "Tokyo" gives "东京".
     */
    public String getName() {
        return (!TextUtil.isEmpty(cn_name) && !cn_name.equals(en_name)) ? getCnNameLimit() : getEnNameLimit();
    }

    /**
     * Unlike getName, this returns the full text without cutting it. It also falls back to the
     * English name when the Chinese name is the literal word "null".
     */
    public String getNameStr() {
        return (!TextUtil.isEmpty(cn_name) && !cn_name.equals("null")) ? cn_name : en_name;
    }

    /**
     * 判断是否有效点（经纬度均不为0）
     *
     * @return false, 非有效点
     */
    public boolean isLegal() {
        if (lat == 0 || lng == 0) {
            return false;
        }
        return true;

    }

    /**
     * 是否显示uber
     */
    public boolean isShowUber() {
        // True for every POI category including hotels. False for cities, POI_MY_LOCATION and
        // unknown codes.
        return category == POI_TYPE_SCENIC
                || category == POI_TYPE_ACTION
                || category == POI_TYPE_FOOD
                || category == POI_TYPE_HOTEL
                || category == POI_TYPE_SHOPPING
                || category == POI_TYPE_TRAFFIC;
    }

    /**
     * The cast truncates toward zero, so a price of 199.9 gives 199 and getPriceStr shows "199".
     */
    public int getPriceInt() {
        return (int) price;
    }

    public String getPriceStr() {
        return String.valueOf(getPriceInt());
    }

    /**
     * Cities always get the city marker. Hotels get a selected marker when selected and a hotel
     * marker otherwise. Other categories get the selected marker when selected and clicked, a
     * noclick marker when selected but not clicked, and their own category marker when unselected.
     * In every branch, hotnum == 1 picks the star variant.
     */
    public int getResIcon() {
        int ret = R.drawable.bg_map_poi_selected_star;
        switch (category) {
            case POI_TYPE_HOTEL:
                if (isSelect) {
                    // For a selected hotel with hotnum 1, ret keeps its starting value, the
                    // starred selected POI drawable.
                    ret = hotnum == 1 ? ret : R.drawable.bg_map_poi_selected;
                } else {
                    ret = hotnum == 1 ? R.drawable.bg_map_hotel_star
                            : R.drawable.bg_map_hotel;
                }
                break;
            case POI_TYPE_CITY:
                ret = R.drawable.bg_map_city_selected;
                break;
            default:
                if (isSelect) {
                    if (isClick) {
                        ret = hotnum == 1 ? ret : R.drawable.bg_map_poi_selected;
                    } else {
                        ret = hotnum == 1 ? R.drawable.bg_map_poi_selected_noclick_star : R.drawable
                                .bg_map_poi_selected_noclick;
                    }
                } else {
                    switch (category) {
                        case POI_TYPE_SCENIC:
                            ret = hotnum == 1 ? R.drawable.bg_map_scenic_star : R.drawable.bg_map_scenic;
                            break;
                        case POI_TYPE_ACTION:
                            ret = hotnum == 1 ? R.drawable.bg_map_action_star : R.drawable.bg_map_action;
                            break;
                        case POI_TYPE_FOOD:
                            ret = hotnum == 1 ? R.drawable.bg_map_food_star : R.drawable.bg_map_food;
                            break;
                        case POI_TYPE_SHOPPING:
                            ret = hotnum == 1 ? R.drawable.bg_map_shop_star : R.drawable.bg_map_shop;
                            break;
                        case POI_TYPE_TRAFFIC:
                            ret = hotnum == 1 ? R.drawable.bg_map_traffic_star : R.drawable.bg_map_traffic;
                            break;
                        default:
                            // Unknown categories, such as POI_MY_LOCATION, reuse the scenic
                            // marker.
                            ret = hotnum == 1 ? R.drawable.bg_map_scenic_star : R.drawable.bg_map_scenic;
                            break;
                    }
                }
                break;
        }
        return ret;
    }

    // 焦点
    public int getResIconFocus() {
        // Mirrors getResIcon branch for branch but returns focus drawables. The exception is
        // selected-but-unclicked POIs, which use the same noclick drawables as the unfocused
        // version.
        int ret = R.drawable.bg_map_poi_selected_star_focus;
        switch (category) {
            case POI_TYPE_HOTEL:
                if (isSelect) {
                    ret = hotnum == 1 ? ret : R.drawable.bg_map_poi_selected_focus;
                } else {
                    ret = hotnum == 1 ? R.drawable.bg_map_hotel_star_focus : R.drawable
                            .bg_map_hotel_focus;
                }
                break;
            case POI_TYPE_CITY:
                ret = R.drawable.bg_map_city_selected_focus;
                break;
            default:
                if (isSelect) {
                    if (isClick) {
                        ret = hotnum == 1 ? ret : R.drawable.bg_map_poi_selected_focus;
                    } else {
                        ret = hotnum == 1 ? R.drawable.bg_map_poi_selected_noclick_star : R.drawable
                                .bg_map_poi_selected_noclick;
                    }
                } else {
                    switch (category) {
                        case POI_TYPE_SCENIC:
                            ret = hotnum == 1 ? R.drawable.bg_map_scenic_star_focus : R.drawable.bg_map_scenic_focus;
                            break;
                        case POI_TYPE_ACTION:
                            ret = hotnum == 1 ? R.drawable.bg_map_action_star_focus : R.drawable.bg_map_action_focus;
                            break;
                        case POI_TYPE_FOOD:
                            ret = hotnum == 1 ? R.drawable.bg_map_food_star_focus : R.drawable.bg_map_food_focus;
                            break;
                        case POI_TYPE_SHOPPING:
                            ret = hotnum == 1 ? R.drawable.bg_map_shop_star_focus : R.drawable.bg_map_shop_focus;
                            break;
                        case POI_TYPE_TRAFFIC:
                            ret = hotnum == 1 ? R.drawable.bg_map_traffic_star_focus : R.drawable.bg_map_traffic_focus;
                            break;
                        default:
                            ret = hotnum == 1 ? R.drawable.bg_map_scenic_star_focus : R.drawable.bg_map_scenic_focus;
                            break;
                    }
                }
                break;
        }
        return ret;
    }


    /**
     * 特殊处理的hotel icon
     */
    public int getResIcon4PriceNormal() {
        // Returns the same drawable whatever the category or flags; getResIcon4PriceFocus does
        // likewise for its focus variant.
        return R.drawable.bg_map_hotel_mark_price;
    }

    /**
     * 特殊处理的hotel icon
     */
    public int getResIcon4PriceFocus() {
        return R.drawable.bg_map_hotel_mark_price_focus;
    }

    /**
     * Unlike isShowUber, hotels are excluded here, as are cities and unknown codes.
     */
    public boolean isPoi() {
        return category == POI_TYPE_SCENIC || category == POI_TYPE_TRAFFIC || category == POI_TYPE_FOOD ||
                category == POI_TYPE_SHOPPING || category == POI_TYPE_ACTION;
    }

    public String getHotelStarStr() {
        String st;
        // Values 1 to 7 map to "一星级" through "七星级". Anything else, including the default 0, gives
        // "无星级".
        switch (star) {
            case 1:
                st = "一星级";
                break;
            case 2:
                st = "二星级";
                break;
            case 3:
                st = "三星级";
                break;
            case 4:
                st = "四星级";
                break;
            case 5:
                st = "五星级";
                break;
            case 6:
                st = "六星级";
                break;
            case 7:
                st = "七星级";
                break;
            default:
                st = "无星级";
                break;
        }
        return st;
    }

    public String getStarType() {
        if (isHotel()) {
            // Hotels show the star text, three spaces, then the grade formatted with "##.#"
            // followed by "分". For example, star 4 and grade 8.56 give "四星级   8.6分", and grade 0
            // gives "四星级   暂无评分". Cities return the address field, which startCityListMap fills
            // with the city memo.
            return grade == 0 ? (getHotelStarStr() + "   暂无评分") : (getHotelStarStr() + "   " + new
                    DecimalFormat("##.#").format(grade) + "分");
        } else if (isCity()) {
            return address;
        }
        // Other categories show "综合评分：" plus the grade. For example, grade 9.0 formats as "9"
        // because "##.#" drops a zero fraction, giving "综合评分：9分".
        return grade == 0 ? "暂无评分" : ("综合评分：" + new DecimalFormat("##.#").format(grade) + "分");
    }

    /**
     * List variant. A selected hotel gets the hotel_selected drawables instead of the selected POI
     * marker. ret starts at 0 and the inner default case is empty, so an unselected bean of an
     * unknown category gets 0 instead of a drawable.
     */
    public int getListResIcon() {
        int ret = 0;
        switch (category) {
            case POI_TYPE_HOTEL:
                ret = isSelect ? (hotnum == 1 ? R.drawable.bg_map_hotel_selected_star : R.drawable.bg_map_hotel_selected)
                        : (hotnum == 1 ? R.drawable.bg_map_hotel_star : R.drawable.bg_map_hotel);
                break;
            case POI_TYPE_CITY:
                ret = R.drawable.bg_map_city_selected;
                break;
            default:
                if (isSelect) {
                    if (isClick) {
                        ret = hotnum == 1 ? R.drawable.bg_map_poi_selected_star : R.drawable.bg_map_poi_selected;
                    } else {
                        ret = hotnum == 1 ? R.drawable.bg_map_poi_selected_noclick_star : R.drawable
                                .bg_map_poi_selected_noclick;
                    }
                } else {
                    switch (category) {
                        case POI_TYPE_SCENIC:
                            ret = hotnum == 1 ? R.drawable.bg_map_scenic_star : R.drawable.bg_map_scenic;
                            break;
                        case POI_TYPE_ACTION:
                            ret = hotnum == 1 ? R.drawable.bg_map_action_star : R.drawable.bg_map_action;
                            break;
                        case POI_TYPE_FOOD:
                            ret = hotnum == 1 ? R.drawable.bg_map_food_star : R.drawable.bg_map_food;
                            break;
                        case POI_TYPE_SHOPPING:
                            ret = hotnum == 1 ? R.drawable.bg_map_shop_star : R.drawable.bg_map_shop;
                            break;
                        case POI_TYPE_TRAFFIC:
                            ret = hotnum == 1 ? R.drawable.bg_map_traffic_star : R.drawable.bg_map_traffic;
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
        return ret;
    }

    // 焦点
    public int getListResIconFocus() {
        // Every branch below reassigns ret, so this starting value is never returned. Unlike
        // getListResIcon, unselected unknown categories fall back to the scenic focus drawable,
        // and selected-but-unclicked POIs use the non-focus noclick drawables.
        int ret = R.drawable.bg_map_scenic_star_focus;
        switch (category) {
            case POI_TYPE_HOTEL:
                ret = isSelect ? (hotnum == 1 ? R.drawable.bg_map_hotel_selected_star_focus : R.drawable
                        .bg_map_hotel_selected_focus)
                        : (hotnum == 1 ? R.drawable.bg_map_hotel_star_focus : R.drawable
                        .bg_map_hotel_focus);
                break;
            case POI_TYPE_CITY:
                ret = R.drawable.bg_map_city_selected_focus;
                break;
            default:
                if (isSelect) {
                    if (isClick) {
                        ret = hotnum == 1 ? R.drawable.bg_map_poi_selected_star_focus : R.drawable
                                .bg_map_poi_selected_focus;
                    } else {
                        ret = hotnum == 1 ? R.drawable.bg_map_poi_selected_noclick_star : R.drawable
                                .bg_map_poi_selected_noclick;
                    }
                } else {
                    switch (category) {
                        case POI_TYPE_SCENIC:
                            ret = hotnum == 1 ? R.drawable.bg_map_scenic_star_focus : R.drawable.bg_map_scenic_focus;
                            break;
                        case POI_TYPE_ACTION:
                            ret = hotnum == 1 ? R.drawable.bg_map_action_star_focus : R.drawable.bg_map_action_focus;
                            break;
                        case POI_TYPE_FOOD:
                            ret = hotnum == 1 ? R.drawable.bg_map_food_star_focus : R.drawable.bg_map_food_focus;
                            break;
                        case POI_TYPE_SHOPPING:
                            ret = hotnum == 1 ? R.drawable.bg_map_shop_star_focus : R.drawable.bg_map_shop_focus;
                            break;
                        case POI_TYPE_TRAFFIC:
                            ret = hotnum == 1 ? R.drawable.bg_map_traffic_star_focus : R.drawable.bg_map_traffic_focus;
                            break;
                        default:
                            ret = hotnum == 1 ? R.drawable.bg_map_scenic_star_focus : R.drawable.bg_map_scenic_focus;
                            break;
                    }
                }
                break;
        }
        return ret;
    }

}
