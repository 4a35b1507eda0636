/*
 * Holds one Airbnb listing as plain data, with every field starting as an empty string or zero so
 * an unfilled listing reads as blank. Most getters return fields as stored. getPicUri runs pic
 * through TextUtil.filterNull before Uri.parse. getPriceSSB4Detail is the one method that builds
 * something: it turns price and currency into a styled text line in two or three spans.
 */
package com.torbelio.android.plan.bean;

import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;

import com.joy.utils.SpannableStringUtils;
import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * An Airbnb home added to a plan as its stay (PlanHotel.airbnb_detail).
 */
public class AirBnbDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String cn_name = "";
    public String pic = "";
    public String href = "";
    public String address = "";
    /** e.g. "整套公寓" */
    public String room_type_format = "";
    private double lat = 0;
    private double lng = 0;
    /**
     * Has no setter. Inside this class it is read only by getPriceSSB4Detail, where any value of 0
     * or below means no price.
     */
    private int price = 0;
    private String currency = "";
    private String room_num = "";
    private String persion_num = "";
    private String bed_num = "";
    /** The "I'm looking for" line of the way card, in the local language. */
    private String asking = "";

    public String getId() {
        return id;
    }

    /**
     * Returns cn_name as stored. Unlike City.getName, it does not fall back to another name, so a
     * listing without cn_name gives an empty string.
     */
    public String getName() {
        return cn_name;
    }

    public String getPic() {
        return pic;
    }

    public Uri getPicUri() {
        return Uri.parse(TextUtil.filterNull(pic));
    }

    public String getHref() {
        return href;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getRoomNum() {
        return room_num;
    }

    public String getPersionNum() {
        return persion_num;
    }

    public String getBedNum() {
        return bed_num;
    }

    public String getAsking() {
        return asking;
    }

    /**
     * "¥ 520 起" style price of the detail page; "CNY" stands for an empty currency. Without a
     * price the line says so.
     */
    public SpannableStringBuilder getPriceSSB4Detail() {
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
        // Zero and negative prices both take this branch, so the line shows only the no-price text
        // and no currency.
        if (price <= 0) {
            return builder.append("暂无价格").setFontSize(22, true).setForegroundColor(Color.parseColor("#E6000000")).create();
        }
        String cur = TextUtil.isEmptyTrim(currency) ? "CNY" : currency;
        // Example: price 520 with currency "USD" gives "USD " bold at 16, "520" at 28 and " 起" at
        // 14. The suffix uses a lower alpha, so it looks lighter than the rest.
        return builder.append(cur + " ").setFontSize(16, true).setBold().setForegroundColor(Color.parseColor("#E6000000"))
                .append(String.valueOf(price)).setFontSize(28, true).setForegroundColor(Color.parseColor("#E6000000"))
                .append(" 起").setFontSize(14, true).setForegroundColor(Color.parseColor("#BF000000")).create();
    }
}
