/*
 * Builds the JSON parameter object for one analytics event through chained calls that each return
 * this. Typed put overloads write a value under a key, the string variants parse text into numbers
 * first, and the named helpers write fixed pairs of GioEvent.keys. A JSONException from any put is
 * caught and printed, so the chain never throws it and the failed key is simply absent. build
 * hands back the same object that later calls keep changing.
 */
package com.torbelio.android.hotel.event;

import com.rentalor.util.NumberUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GIO json 参数
 */
public class GioJson {

    /**
     * One object per GioJson; writing the same key twice keeps only the last value.
     */
    private JSONObject jsonObject = new JSONObject();

    public GioJson put(String key, String v) {
        try {
            // A null string is stored as "" so the key is still present, whereas Android's
            // JSONObject.put used by putObject removes the key when given null.
            if (v == null) {
                jsonObject.put(key, "");
            } else {
                jsonObject.put(key, v);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public GioJson put(String key, int v) {
        try {
            jsonObject.put(key, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public GioJson put(String key, long v) {
        try {
            jsonObject.put(key, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * JSONObject rejects NaN and infinite doubles with JSONException, so such a value leaves the
     * key out.
     */
    public GioJson put(String key, double v) {
        try {
            jsonObject.put(key, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * JSONObject has no float overload, so the float is widened to double and 0.1f is written as
     * about 0.10000000149.
     */
    public GioJson put(String key, float v) {
        try {
            jsonObject.put(key, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Parses the text before writing the number, with 0 passed as the fallback, so "12" is written
     * as the number 12.
     */
    public GioJson putInt(String key, String v) {
        try {
            jsonObject.put(key, NumberUtil.parseInt(v, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public GioJson putDouble(String key, String v) {
        try {
            jsonObject.put(key, NumberUtil.parseDouble(v, 0L));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public GioJson putLong(String key, String v) {
        try {
            jsonObject.put(key, NumberUtil.parseLong(v, 0L));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public GioJson putObject(String key, Object v) {
        try {
            jsonObject.put(key, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Writes nights and total under orderNights_var and orderAmount_var, so (2, 1380.5) gives 2
     * and 1380.5.
     */
    public GioJson putOrderHotel(int nights, double amount) {
        put(GioEvent.keys.orderNights_var, nights);
        put(GioEvent.keys.orderAmount_var, amount);
        return this;
    }

    public GioJson putCity(String cityName, String cityId) {
        put(GioEvent.keys.cityName_var, cityName);
        put(GioEvent.keys.cityID_var, cityId);
        return this;
    }

    public GioJson putHotel(String hotelName, String hotelId) {
        put(GioEvent.keys.hotelName_var, hotelName);
        put(GioEvent.keys.hotelId_var, hotelId);
        return this;
    }

    public GioJson putHotelChannel(String channelName, double price) {
        put(GioEvent.keys.hotelChannel_var, channelName);
        put(GioEvent.keys.hotelChannelPrice_var, price);
        return this;
    }

    public GioJson putUser(String authorName, String authorUid) {
        put(GioEvent.keys.authorName_var, authorName);
        put(GioEvent.keys.authorUID_var, authorUid);
        return this;
    }

    public GioJson putBiu(String title, String id) {
        put(GioEvent.keys.biuTitle_var, title);
        put(GioEvent.keys.biuID_var, id);
        return this;
    }

    public GioJson putBBS(String title, String tid) {
        put(GioEvent.keys.bbsTitle_var, title);
        put(GioEvent.keys.bbsTid_var, tid);
        return this;
    }

    public GioJson putSearch(String word, boolean hasResult) {
        put(GioEvent.keys.searchWord_var, word);
        // The result flag is written as the text 有 or 无, not as a boolean.
        put(GioEvent.keys.searchResult_var, hasResult ? "有" : "无");
        return this;
    }

    /**
     * Shares searchWord_var with the overload above but records the clicked position instead of
     * the result flag.
     */
    public GioJson putSearch(String word, int position) {
        put(GioEvent.keys.searchWord_var, word);
        put(GioEvent.keys.searchResultPosition_var, position);
        return this;
    }

    public GioJson putHotelTopList(String hotelToplistName_var, String hotelToplistID_var) {
        put(GioEvent.keys.hotelToplistName_var, hotelToplistName_var);
        put(GioEvent.keys.hotelToplistID_var, hotelToplistID_var);
        return this;
    }

    public GioJson putHotelFromKey(String fromKey) {
        put(GioEvent.keys.fromKey_var, fromKey);
        return this;
    }

    /**
     * Returns the live object, not a copy, so puts made after build still change it.
     */
    public JSONObject build() {
        return jsonObject;
    }
}
