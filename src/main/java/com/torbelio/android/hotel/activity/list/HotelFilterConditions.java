package com.torbelio.android.hotel.activity.list;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every condition of the hotel list request in one place: city, stay, guests, keyword, the chosen
 * place of interest, the filter bar's choices and, in area-search mode, the map area. Changes are
 * announced to the registered observers by notifyConditionsChanged, after the caller's change.
 */
public class HotelFilterConditions {

    /**
     * Told after the conditions changed; override onFilterConditionsChanged.
     */
    public static class HotelFilterObserver {
        public void onFilterConditionsChanged(HotelFilterConditions filterConditions) {
        }
    }

    private final List<HotelFilterObserver> observers = new ArrayList<>();
    private boolean notifyPosted;

    private String chekin;
    private String checkout;
    private String city_id;
    private String city_name;
    private String from_key;
    private String fromPage;
    private int adult_count;
    private int children_count;
    private String children_detail;
    private String keyword;
    private HotelFilters.PoisBean selectedPoi;
    /**
     * Filter bar choices, request key to value (e.g. star, price range, orderby, brand).
     */
    private final Map<String, String> filters = new HashMap<>();
    private boolean searchArea;
    private double areaLat;
    private double areaLng;
    private int areaDistance;

    public void registerObserver(HotelFilterObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(HotelFilterObserver observer) {
        observers.remove(observer);
    }

    /**
     * Posted to the main looper once, so the caller's whole change lands first and the repeats of
     * one change reload once.
     */
    public void notifyConditionsChanged() {
        if (notifyPosted) {
            return;
        }
        notifyPosted = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            notifyPosted = false;
            for (HotelFilterObserver observer : new ArrayList<>(observers)) {
                observer.onFilterConditionsChanged(this);
            }
        });
    }

    public void clearConditions() {
        chekin = null;
        checkout = null;
        city_id = null;
        city_name = null;
        from_key = null;
        fromPage = null;
        adult_count = 0;
        children_count = 0;
        children_detail = null;
        keyword = null;
        selectedPoi = null;
        filters.clear();
        searchArea = false;
    }

    /**
     * The list request: everything but the map area.
     */
    public Map<String, String> getAllConditionsToMap() {
        Map<String, String> map = new HashMap<>();
        put(map, "city_id", city_id);
        put(map, "city_name", city_name);
        put(map, "checkin", chekin);
        put(map, "checkout", checkout);
        put(map, "from_key", from_key);
        put(map, "from", fromPage);
        if (adult_count > 0) {
            map.put("adult_count", String.valueOf(adult_count));
        }
        if (children_count > 0) {
            map.put("children_count", String.valueOf(children_count));
            put(map, "children_detail", children_detail);
        }
        put(map, "keyword", keyword);
        if (selectedPoi != null) {
            put(map, "poi_id", selectedPoi.getId());
        }
        map.putAll(filters);
        return map;
    }

    /**
     * The request while the map is open: the list conditions, and in area-search mode the map
     * area instead of the place of interest.
     */
    public Map<String, String> getMapConditionsToMap() {
        Map<String, String> map = getAllConditionsToMap();
        if (searchArea) {
            map.remove("poi_id");
            map.put("lat", String.valueOf(areaLat));
            map.put("lon", String.valueOf(areaLng));
            map.put("distance", String.valueOf(areaDistance));
        }
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    public String getChekin() {
        return chekin;
    }

    public void setChekin(String chekin) {
        this.chekin = chekin;
    }

    public String getCheckout() {
        return checkout;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setFrom_key(String from_key) {
        this.from_key = from_key;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setAdult_count(int adult_count) {
        this.adult_count = adult_count;
    }

    public void setChildren_count(int children_count) {
        this.children_count = children_count;
    }

    public void setChildren_detail(String children_detail) {
        this.children_detail = children_detail;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public HotelFilters.PoisBean getSelectedPoi() {
        return selectedPoi;
    }

    public void setSelectedPoi(HotelFilters.PoisBean selectedPoi) {
        this.selectedPoi = selectedPoi;
    }

    /**
     * Sets one filter bar choice; an empty value removes it.
     */
    public void setFilter(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            filters.remove(key);
        } else {
            filters.put(key, value);
        }
    }

    public String getFilter(String key) {
        return filters.get(key);
    }

    public boolean isSearchArea() {
        return searchArea;
    }

    /**
     * Searches around a map point instead of the place of interest.
     */
    public void setSearchArea(double lat, double lng, int distance) {
        searchArea = true;
        areaLat = lat;
        areaLng = lng;
        areaDistance = distance;
    }

    public void clearSearchArea() {
        searchArea = false;
    }

    @Override
    public String toString() {
        return "HotelFilterConditions" + getMapConditionsToMap();
    }
}
