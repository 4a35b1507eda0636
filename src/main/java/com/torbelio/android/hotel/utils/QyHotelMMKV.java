/*
 * Keeps one process-wide instance over a private SharedPreferences file. Objects are stored as
 * Gson JSON strings under fixed keys, and the popup version as a plain string. Search conditions
 * go through putCondition, which stamps the save time first, so comparing timeWhenSaved of the two
 * tab conditions shows which tab was saved last. Writing null removes the key, and reading a
 * missing or unparsable value gives null. All writes use apply.
 */
package com.torbelio.android.hotel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torbelio.android.hotel.bean.channel.MarketSearchCity;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;

/**
 * The hotel module's small local store (kept in a SharedPreferences file as JSON): the last search
 * condition of each channel tab, the shared check-in record, the located city and the activity
 * popup version already shown.
 */
public class QyHotelMMKV {

    private static final String PREFS_NAME = "qy_hotel_module";
    private static final String KEY_INTERNAL_CONDITION = "internal_hotel_search_condition";
    private static final String KEY_INTERNATIONAL_CONDITION = "international_hotel_search_condition";
    private static final String KEY_CHECKIN_INFO = "hotel_checkin_info";
    private static final String KEY_LOCATE_CITY = "locate_city";
    private static final String KEY_MAIN_ACTIVITY_VERSION = "main_hotel_activity_version";

    private static QyHotelMMKV sInstance;

    private final SharedPreferences mPrefs;
    private final Gson mGson = new Gson();

    private QyHotelMMKV(Context context) {
        // Keeping the application context stops the singleton from holding on to an Activity. If
        // there is none, the given context is used.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads cannot create two instances. Only the context of the first
     * call is ever used.
     */
    public static synchronized QyHotelMMKV getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new QyHotelMMKV(context);
        }
        return sInstance;
    }

    /**
     * Saving stamps the condition with the time, which decides the tab the channel opens on.
     */
    public void saveInternalHotelSearchConidtion(HotelSearchCondition condition) {
        putCondition(KEY_INTERNAL_CONDITION, condition);
    }

    public void saveInternationalHotelSearchCondition(HotelSearchCondition condition) {
        putCondition(KEY_INTERNATIONAL_CONDITION, condition);
    }

    /**
     * Null when none was saved.
     */
    public HotelSearchCondition getInternalHotelSearchCondition() {
        // Gson skips transient fields, so checkInInfo is never stored and a condition read back
        // has it null until setCheckInInfo is called.
        return get(KEY_INTERNAL_CONDITION, HotelSearchCondition.class);
    }

    public HotelSearchCondition getInternationalHotelSearchCondition() {
        return get(KEY_INTERNATIONAL_CONDITION, HotelSearchCondition.class);
    }

    public void saveHotelCheckinInfo(HotelDetailParamsHelper info) {
        put(KEY_CHECKIN_INFO, info);
    }

    public HotelDetailParamsHelper getHotelCheckinInfo() {
        return get(KEY_CHECKIN_INFO, HotelDetailParamsHelper.class);
    }

    public void saveLocateCity(MarketSearchCity city) {
        put(KEY_LOCATE_CITY, city);
    }

    public MarketSearchCity getCachedLocateCity() {
        return get(KEY_LOCATE_CITY, MarketSearchCity.class);
    }

    public void saveLastMainHotelActivityVersion(String version) {
        mPrefs.edit().putString(KEY_MAIN_ACTIVITY_VERSION, version).apply();
    }

    /**
     * Null when no popup was shown yet.
     */
    public String getLastMainHotelActivityVersion() {
        return mPrefs.getString(KEY_MAIN_ACTIVITY_VERSION, null);
    }

    private void putCondition(String key, HotelSearchCondition condition) {
        // A null condition clears that tab's saved search.
        if (condition == null) {
            mPrefs.edit().remove(key).apply();
            return;
        }
        // The stamp is set on the caller's own object, so the caller sees the new timeWhenSaved
        // too.
        condition.setTimeWhenSaved(System.currentTimeMillis());
        put(key, condition);
    }

    private void put(String key, Object value) {
        if (value == null) {
            mPrefs.edit().remove(key).apply();
        } else {
            // apply updates the in-memory values at once and writes to disk later, so a get right
            // after a put already sees the new JSON.
            mPrefs.edit().putString(key, mGson.toJson(value)).apply();
        }
    }

    private <T> T get(String key, Class<T> clazz) {
        String json = mPrefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return mGson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
