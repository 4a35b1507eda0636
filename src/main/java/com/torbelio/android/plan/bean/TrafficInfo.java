/*
 * Holds one transport leg of a plan between two places: departure and arrival times, points of
 * interest, and flight details. It is filled by Gson through the @Expose fields or through the
 * setters. Getters prepare values for display: times become DateUtil text or "--:--", and
 * coordinates pass through a three-decimal format before being compared or joined. Names fall back
 * from the POI name to the free-text place. The current field marks the leg's position in a list
 * and drives isStart, isEnd and isToday, while getEventInfo turns the arrival end into an
 * EventInfo.
 */
package com.torbelio.android.plan.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.google.gson.annotations.Expose;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;

public class TrafficInfo implements Serializable {

    /**
     * A fixed serialVersionUID lets Java serialization read older serialized forms as long as
     * field changes stay compatible, since Serializable writes every instance field, exposed or
     * not.
     */
    private static final long serialVersionUID = 1L;

    @Expose
    public String              id = "";
    @Expose
    public String              group_id = "";
    @Expose
    public String              fromoneday_id = "";
    /**
     * Start and end hours and minutes default to -1, which getStartTimeStr and getEndTimeStr treat
     * as unset only when both parts of a pair are negative.
     */
    @Expose
    public int                 starthours = -1;
    @Expose
    public int                 startminutes = -1;
    @Expose
    public String              tooneday_id = "";
    @Expose
    public int                 endhours = -1;
    @Expose
    public int                 endminutes = -1;
    @Expose
    public String              fromplace = "";
    @Expose
    public String              fromplaceid = "";
    @Expose
    public String              toplace = "";
    @Expose
    public String              toplaceid = "";
    @Expose
    public String              traffic_number = "";
    /**
     * Defaults to 1, so a leg whose mode never arrives is labelled by getTripModeStr with the
     * case-1 string.
     */
    @Expose
    public int                 tripmode = 1;
    @Expose
    public String              frompoiid = "";
    @Expose
    public String              frompoiname = "";
    @Expose
    public double              frompoilat = 0;
    @Expose
    public double              frompoilng = 0;
    @Expose
    public String              toid = "";
    @Expose
    public String              topoiid = "";
    @Expose
    public String              topoiname = "";
    @Expose
    public double              topoilat;
    @Expose
    public double              topoilng;
    @Expose
    public int                 status;
    @Expose
    public String              fromdate_format = "";
    @Expose
    public String              todate_format = "";
    /**
     * Day numbers of departure and arrival; getDayStr turns a positive gap between them into a
     * "+N" suffix.
     */
    @Expose
    public int                 fromday = 0;
    @Expose
    public int                 today = 0;
    @Expose
    public String              airlines_name = "";
    /**
     * Unlike the other strings this has no default and may stay null; getAirLineLogo substitutes
     * "" before parsing.
     */
    @Expose
    public String              airlines_logo;
    @Expose
    public String              fromairport_code = "";
    @Expose
    public String              toairport_code = "";
    @Expose
    public int                 duration_hours = 0;
    @Expose
    public int                 duration_minutes = 0;
    @Expose
    public String              duration_time_format = "";

    /**
     * Read only by isToday, isStart and isEnd; 0 or any value other than 1 to 3 makes all three
     * false.
     */
    @Expose
    public int                 current = 0;// 0：不是 1：是 2：第一个 3：最后一个。

    /**
     * Returns the field as stored, which may be null if set so; getTrafficDuration returns "" in
     * that case.
     */
    public String getDuration_time_format() {
        return duration_time_format;
    }

    public void setDuration_time_format(String duration_time_format) {
        this.duration_time_format = duration_time_format;
    }

    /**
     * Uri.parse throws on null, so a missing logo becomes an empty-string Uri and callers always
     * receive a non-null Uri.
     */
    public Uri getAirLineLogo() {
        final String uriStr = airlines_logo == null ? "" : airlines_logo;
        return Uri.parse(uriStr);
    }

    public String getFromdate_format() {
        return fromdate_format;
    }

    public void setFromdate_format(String fromdate_format) {
        this.fromdate_format = TextUtil.filterNull(fromdate_format);
    }

    public String getTodate_format() {
        return todate_format;
    }

    public void setTodate_format(String todate_format) {
        this.todate_format = TextUtil.filterNull(todate_format);
    }

    public int getFromday() {
        return fromday;
    }

    public void setFromday(int fromday) {
        this.fromday = fromday;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    /**
     * String setters route their argument through TextUtil.filterNull before storing it.
     */
    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public void setGroup_id(String group_id) {
        this.group_id = TextUtil.filterNull(group_id);
    }

    public void setFromoneday_id(String fromoneday_id) {
        this.fromoneday_id = TextUtil.filterNull(fromoneday_id);
    }

    public void setStarthours(int starthours) {
        this.starthours = starthours;
    }

    public void setStartminutes(int startminutes) {
        this.startminutes = startminutes;
    }

    public void setTooneday_id(String tooneday_id) {
        this.tooneday_id = TextUtil.filterNull(tooneday_id);
    }

    public void setEndhours(int endhours) {
        this.endhours = endhours;
    }

    public void setEndminutes(int endminutes) {
        this.endminutes = endminutes;
    }

    public void setFromplace(String fromplace) {
        this.fromplace = TextUtil.filterNull(fromplace);
    }

    public void setFromplaceid(String fromplaceid) {
        this.fromplaceid = TextUtil.filterNull(fromplaceid);
    }

    public void setToplace(String toplace) {
        this.toplace = TextUtil.filterNull(toplace);
    }

    public void setToplaceid(String toplaceid) {
        this.toplaceid = TextUtil.filterNull(toplaceid);
    }

    public void setTraffic_number(String traffic_number) {
        this.traffic_number = TextUtil.filterNull(traffic_number);
    }

    public void setTripmode(int tripmode) {
        this.tripmode = tripmode;
    }

    public void setFrompoiid(String frompoiid) {
        this.frompoiid = TextUtil.filterNull(frompoiid);
    }

    public void setFrompoiname(String frompoiname) {
        this.frompoiname = TextUtil.filterNull(frompoiname);
    }

    public void setFrompoilat(double frompoilat) {
        this.frompoilat = frompoilat;
    }

    public void setFrompoilng(double frompoilng) {
        this.frompoilng = frompoilng;
    }

    public void setTopoiid(String topoiid) {
        this.topoiid = TextUtil.filterNull(topoiid);
    }

    public void setTopoiname(String topoiname) {
        this.topoiname = TextUtil.filterNull(topoiname);
    }

    public void setTopoilat(double topoilat) {
        this.topoilat = topoilat;
    }

    public void setTopoilng(double topoilng) {
        this.topoilng = topoilng;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getFromoneday_id() {
        return fromoneday_id;
    }

    public int getStarthours() {
        return starthours;
    }

    public int getStartminutes() {
        return startminutes;
    }

    public String getTooneday_id() {
        return tooneday_id;
    }

    public int getEndhours() {
        return endhours;
    }

    public int getEndminutes() {
        return endminutes;
    }

    public String getFromplace() {
        return fromplace;
    }

    public String getFromplaceid() {
        return fromplaceid;
    }

    public String getToplace() {
        return toplace;
    }

    public String getToplaceid() {
        return toplaceid;
    }

    public String getTraffic_number() {
        return traffic_number;
    }

    public int getTripmode() {
        return tripmode;
    }

    public String getFrompoiid() {
        return frompoiid;
    }

    public String getFrompoiname() {
        return frompoiname;
    }

    public double getFrompoilat() {
        // Each coordinate getter returns the stored value passed through
        // NumberUtil.getFormatDouble with the pattern "#.000", which asks for three fractional
        // digits. The zero checks, the lat/lng strings and the POI comparison all use these
        // formatted values rather than the raw fields.
        return NumberUtil.getFormatDouble(frompoilat, "#.000");
    }

    public double getFrompoilng() {
        return NumberUtil.getFormatDouble(frompoilng, "#.000");
    }

    public String getTopoiid() {
        return topoiid;
    }

    public String getTopoiname() {
        return topoiname;
    }

    public double getTopoilat() {
        return NumberUtil.getFormatDouble(topoilat, "#.000");
    }

    public double getTopoilng() {
        return NumberUtil.getFormatDouble(topoilng, "#.000");
    }

    public String getAirlines_name() {
        return airlines_name;
    }

    /**
     * The airline and airport setters store the argument as given; unlike the other string setters
     * they do not go through TextUtil.filterNull, so a null passed here stays null.
     */
    public void setAirlines_name(String airlines_name) {
        this.airlines_name = airlines_name;
    }

    public String getFromairport_code() {
        return fromairport_code;
    }

    public void setFromairport_code(String fromairport_code) {
        this.fromairport_code = fromairport_code;
    }

    public String getToairport_code() {
        return toairport_code;
    }

    public void setToairport_code(String toairport_code) {
        this.toairport_code = toairport_code;
    }

    public int getDuration_hours() {
        return duration_hours;
    }

    public void setDuration_hours(int duration_hours) {
        this.duration_hours = duration_hours;
    }

    public int getDuration_minutes() {
        return duration_minutes;
    }

    public void setDuration_minutes(int duration_minutes) {
        this.duration_minutes = duration_minutes;
    }

    public int getStatus() {
        return status;
    }

    /**
     * These flags read current only; isToday does not look at the today field.
     */
    public boolean isStart() {
        return current == 2;
    }

    public boolean isEnd() {
        return current == 3;
    }

    public boolean isToday() {
        return current == 1;
    }

    public boolean isCustomFromPoi() {
        // A departure POI counts as custom when its id is empty or the literal "0"; a non-empty id
        // such as "12" does not.
        return TextUtil.isEmpty(frompoiid) || frompoiid.equals("0");
    }

    public boolean isZeroFromPoi() {
        // True when either formatted coordinate equals 0, so a point at latitude 0 with longitude
        // 116.4 is treated as having no position.
        return getFrompoilat() == 0 || getFrompoilng() == 0;
    }

    public boolean isCustomToPoi() {
        return TextUtil.isEmpty(topoiid) || topoiid.equals("0");
    }

    public boolean isZeroToPoi() {
        return getTopoilat() == 0 || getTopoilng() == 0;
    }

    /**
     * Returns "lat,lng" from the formatted getters, e.g. "39.9,116.4", or "" when isZeroFromPoi is
     * true; fromPoiIsEqualsToPoi relies on that empty result.
     */
    public String getFromLatLngStr() {
        if (isZeroFromPoi()) {
            return "";
        } else {
            return getFrompoilat() + "," + getFrompoilng();
        }
    }

    /**
     * Same rule for the arrival point, built from the to-side getters and isZeroToPoi.
     */
    public String getToLatLngStr() {
        if (isZeroToPoi()) {
            return "";
        } else {
            return getTopoilat() + "," + getTopoilng();
        }
    }

    /**
     * Maps tripmode 1 to 6 to localized labels through ResLoader; 0, 7 and any other value fall to
     * the not-selected string.
     */
    public String getTripModeStr() {
        String result;
        switch (tripmode) {
            case 1:
                result = ResLoader.getStringById(R.string.txt_plane);
                break;
            case 2:
                result = ResLoader.getStringById(R.string.txt_train);
                break;
            case 3:
                result = ResLoader.getStringById(R.string.txt_bus);
                break;
            case 4:
                result = ResLoader.getStringById(R.string.txt_rent_car);
                break;
            case 5:
                result = ResLoader.getStringById(R.string.txt_ship);
                break;
            case 6:
                result = ResLoader.getStringById(R.string.txt_other);
                break;
            default:
                result = ResLoader.getStringById(R.string.txt_no_selected);
                break;
        }
        return result;
    }

    public String getStartTimeStr() {
        String timeStr;
        int hour = starthours;
        int min = startminutes;
        // The placeholder is used only when both parts are negative; if just one is, e.g. hour 9
        // and minute -1, the pair still goes to DateUtil.getTimeFormat.
        if (hour < 0 && min < 0) {
            timeStr = "--:--";
        } else {
            timeStr = DateUtil.getTimeFormat(hour, min);
        }
        return timeStr;
    }

    public String getEndTimeStr() {
        String timeStr;
        int hour = endhours;
        int min = endminutes;
        // Same check as the start time, applied to the end pair.
        if (hour < 0 && min < 0) {
            timeStr = "--:--";
        } else {
            timeStr = DateUtil.getTimeFormat(hour, min);
        }
        return timeStr;
    }

    /**
     * Returns " +N" only when today exceeds fromday, e.g. fromday 3 and today 5 give " +2"; an
     * equal or smaller today gives "".
     */
    private String getDayStr() {
        String dayStr = "";
        if (this.getToday() > this.getFromday()) {
            dayStr = " +" + (this.getToday() - this.getFromday());
        }
        return dayStr;
    }

    /**
     * Prefers the POI name and falls back to the free-text place when the POI name is empty; the
     * result is "" if both are empty.
     */
    public String getFromNameStr() {
        String fromNameStr = "";
        if (TextUtil.isEmpty(frompoiname)) { //是用户自定义
            fromNameStr = this.fromplace;
        } else {//poi没有修改的
            fromNameStr = this.frompoiname;
        }
        return fromNameStr;
    }

    /**
     * Mirrors getFromNameStr for the arrival end.
     */
    public String getToNameStr() {
        String toNameStr = "";
        if (TextUtil.isEmpty(topoiname)) { //是用户自定义
            toNameStr = this.toplace;
        } else {//poi没有修改的
            toNameStr = this.topoiname;
        }
        return toNameStr;
    }

    public boolean fromPoiIsEqualsToPoi() {
        // Returns false unless both names and both coordinate strings are non-empty, so a leg with
        // a zero coordinate at either end never matches.
        if (TextUtils.isEmpty(frompoiname) || TextUtils.isEmpty(topoiname) || TextUtils.isEmpty(getFromLatLngStr()) || TextUtils.isEmpty(getToLatLngStr())) {
            return false;
        }
        // A match needs equal names and equal formatted coordinate strings, so points that differ
        // only beyond the formatted precision compare as equal.
        return frompoiname.equals(topoiname) && getFromLatLngStr().equals(getToLatLngStr());
    }

    public String getTrafficNumberStr() {
        // With airlines_name "AB" and traffic_number "123" this gives "AB 123"; an empty airline
        // name leaves just the number.
        return TextUtil.isEmpty(airlines_name) ? traffic_number : (airlines_name + " " + traffic_number);
    }

    /**
     * Builds an EventInfo for the arrival end from toid, not topoiid, and from the raw topoilat
     * and topoilng fields rather than the formatted getters; poi_name is assigned to the field
     * directly.
     */
    public EventInfo getEventInfo() {
        EventInfo eventInfo = new EventInfo();
        eventInfo.setId(toid);
        eventInfo.setLng(topoilng);
        eventInfo.setLat(topoilat);
        eventInfo.setCn_name(toplace);
        eventInfo.poi_name = topoiname;
        return eventInfo;
    }

    public String getTrafficDuration() {
        // TextUtils.isEmpty also returns true for null, so a null format reaches callers as "".
        if (TextUtils.isEmpty(duration_time_format)) {
            return "";
        } else {
            return duration_time_format;
        }
    }

    /**
     * @param tripType 出行方式
     */
    public int getTripTypeBackRes(final int tripType) {
        int res;
        // Maps the argument, not the tripmode field, to an icon: 1 to 5 and 7 have their own
        // drawables, while 6, 0 or any other value get the generic one.
        switch (tripType) {
            case 1:
                res = R.drawable.ic_daily_details_traffic_aircraft;
                break;

            case 2:
                res = R.drawable.ic_daily_details_traffic_train;
                break;

            case 3:
                res = R.drawable.ic_daily_details_traffic_bus;
                break;

            case 4:
                res = R.drawable.ic_daily_details_traffic_car;
                break;

            case 5:
                res = R.drawable.ic_daily_details_traffic_cruise;
                break;

            case 7:
                res = R.drawable.ic_daily_details_traffic_rent;
                break;

            default:
                res = R.drawable.ic_daily_details_traffic_other;
                break;
        }
        return res;
    }
}
