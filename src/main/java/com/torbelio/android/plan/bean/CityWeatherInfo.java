/*
 * Holds one city's weather entry as strings (low, high and average temperature, city name, a
 * two-character condition code and a date) and turns it into display values. The condition code
 * stored in index drives three lookups: a large drawable, a small drawable and a localized
 * description loaded through ResLoader. The date is split into a two-part label. The temperature
 * getters add a degree sign when read, so the stored strings are the bare values.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;

public class CityWeatherInfo implements Serializable {
    private String lowtemp;
    private String hightemp;
    private String avgtemp;
    private String cityname;
    /**
     * Two-character condition code, "01" through "20" plus "22". The lookups below compare it as
     * an exact string, so "1" or " 01" do not match and fall through to each method's fallback.
     */
    private String index;
    /**
     * Read by getDateStr as at least four characters; the first two and the next two become the
     * two halves of the label.
     */
    private String date;

    /**
     * The sign is appended to whatever is stored on every read, so a value that already carries it
     * would show it twice.
     */
    public String getHightemp() {
        return hightemp + "°";
    }

    /**
     * Same rule as getHightemp: the stored low temperature is kept without the sign, and the sign
     * is added here.
     */
    public String getLowtemp() {
        return lowtemp + "°";
    }

    public void setLowtemp(String lowtemp) {
        this.lowtemp = lowtemp;
    }

    public void setHightemp(String hightemp) {
        this.hightemp = hightemp;
    }

    public String getAvgtemp() {
        return avgtemp;
    }

    public void setAvgtemp(String avgtemp) {
        this.avgtemp = avgtemp;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Switching on a String throws NullPointerException when index is null; getResSmallIcon checks
     * for this first, but this method does not. Codes "01" to "20" pick the matching large
     * drawable and "22" picks the average one. Anything else, "21" included, falls back to
     * weather_01.
     */
    public int getResBigIcon() {
        switch (getIndex()) {
            case "01":
                return R.drawable.weather_01;
            case "02":
                return R.drawable.weather_02;
            case "03":
                return R.drawable.weather_03;
            case "04":
                return R.drawable.weather_04;
            case "05":
                return R.drawable.weather_05;
            case "06":
                return R.drawable.weather_06;
            case "07":
                return R.drawable.weather_07;
            case "08":
                return R.drawable.weather_08;
            case "09":
                return R.drawable.weather_09;
            case "10":
                return R.drawable.weather_10;
            case "11":
                return R.drawable.weather_11;
            case "12":
                return R.drawable.weather_12;
            case "13":
                return R.drawable.weather_13;
            case "14":
                return R.drawable.weather_14;
            case "15":
                return R.drawable.weather_15;
            case "16":
                return R.drawable.weather_16;
            case "17":
                return R.drawable.weather_17;
            case "18":
                return R.drawable.weather_18;
            case "19":
                return R.drawable.weather_19;
            case "20":
                return R.drawable.weather_20;
            case "22":
                return R.drawable.weather_avg;
            default:
                return R.drawable.weather_01;
        }
    }

    /**
     * Starts from small_weather_1, so an empty or unmatched code yields that icon without needing
     * a default branch. For example, index "07" gives small_weather_7, while "21" keeps
     * small_weather_1.
     */
    public int getResSmallIcon() {
        int weatherId = R.drawable.small_weather_1;
        // The switch runs only when TextUtil.isEmptyTrim does not report the code as empty, which
        // keeps a missing code from reaching the String switch.
        if (!TextUtil.isEmptyTrim(index)) {
            switch (index) {
                case "01":
                    weatherId = R.drawable.small_weather_1;
                    break;
                case "02":
                    weatherId = R.drawable.small_weather_2;
                    break;
                case "03":
                    weatherId = R.drawable.small_weather_3;
                    break;
                case "04":
                    weatherId = R.drawable.small_weather_4;
                    break;
                case "05":
                    weatherId = R.drawable.small_weather_5;
                    break;
                case "06":
                    weatherId = R.drawable.small_weather_6;
                    break;
                case "07":
                    weatherId = R.drawable.small_weather_7;
                    break;
                case "08":
                    weatherId = R.drawable.small_weather_8;
                    break;
                case "09":
                    weatherId = R.drawable.small_weather_9;
                    break;
                case "10":
                    weatherId = R.drawable.small_weather_10;
                    break;
                case "11":
                    weatherId = R.drawable.small_weather_11;
                    break;
                case "12":
                    weatherId = R.drawable.small_weather_12;
                    break;
                case "13":
                    weatherId = R.drawable.small_weather_13;
                    break;
                case "14":
                    weatherId = R.drawable.small_weather_14;
                    break;
                case "15":
                    weatherId = R.drawable.small_weather_15;
                    break;
                case "16":
                    weatherId = R.drawable.small_weather_16;
                    break;
                case "17":
                    weatherId = R.drawable.small_weather_17;
                    break;
                case "18":
                    weatherId = R.drawable.small_weather_18;
                    break;
                case "19":
                    weatherId = R.drawable.small_weather_19;
                    break;
                case "20":
                    weatherId = R.drawable.small_weather_20;
                    break;
                case "22":
                    weatherId = R.drawable.small_weather_avg;
                    break;
            }
        }
        return weatherId;
    }

    /**
     * Maps codes "01" to "20" to localized text. "22" has icons but no text here, so like any
     * other unmatched code it returns the empty string. A null index throws NullPointerException
     * at the switch.
     */
    public String getWeatherStr() {
        switch (getIndex()) {
            case "01":
                return ResLoader.getStringById(R.string.txt_weather_sun);
            case "02":
                return ResLoader.getStringById(R.string.txt_weather_nightsun);
            case "03":
                return ResLoader.getStringById(R.string.txt_weather_overcast_sunny);
            case "04":
                return ResLoader.getStringById(R.string.txt_weather_cloudy);
            case "05":
                return ResLoader.getStringById(R.string.txt_weather_fog);
            case "06":
                return ResLoader.getStringById(R.string.txt_weather_hot);
            case "07":
                return ResLoader.getStringById(R.string.txt_weather_cold);
            case "08":
                return ResLoader.getStringById(R.string.txt_weather_rain);
            case "09":
                return ResLoader.getStringById(R.string.txt_weather_shower);
            case "10":
                return ResLoader.getStringById(R.string.txt_weather_thunder_shower);
            case "11":
                return ResLoader.getStringById(R.string.txt_weather_rain_snow);
            case "12":
                return ResLoader.getStringById(R.string.txt_weather_snow);
            case "13":
                return ResLoader.getStringById(R.string.txt_weather_snow_shower);
            case "14":
                return ResLoader.getStringById(R.string.txt_weather_rain_hail);
            case "15":
                return ResLoader.getStringById(R.string.txt_weather_hail);
            case "16":
                return ResLoader.getStringById(R.string.txt_weather_sand);
            case "17":
                return ResLoader.getStringById(R.string.txt_weather_wind);
            case "18":
                return ResLoader.getStringById(R.string.txt_weather_tornado);
            case "19":
                return ResLoader.getStringById(R.string.txt_weather_tropical_storm);
            case "20":
                return ResLoader.getStringById(R.string.txt_weather_thunder_storm);
            default:
                return "";
        }
    }

    /**
     * Builds the label from the first four characters of the date; for example, date "0315" gives
     * "03 / 15".
     */
    public String getDateStr(int position) {
        if (!TextUtil.isEmptyTrim(getDate())) {
            // A date shorter than four characters makes substring throw
            // StringIndexOutOfBoundsException, so the stored date must have at least four
            // characters once it passes the emptiness check.
            return getDate().substring(0, 2) + " / " + getDate().substring(2, 4);
        } else {
            // Dates that TextUtil.isEmptyTrim reports as empty give an empty label instead of
            // reaching substring.
            return "";
        }
    }
}
