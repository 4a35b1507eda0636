package com.torbelio.android.hotel.activity.list;

import java.util.HashMap;
import java.util.Map;

/**
 * The list screen's parameters: the city's defaults taken when the screen opens (no keyword, no
 * filters) and the conditions chosen since. The list asks with the defaults under the chosen
 * conditions (getDefaultParams); recommendations, live prices and the nice-room block ask for the
 * stay alone, the city, dates and guests without keyword or filters (getRequestParams). Each call
 * hands out a new map, which callers may add to.
 */
public class SearchListParamsHelper {

    /**
     * The keys of the stay: what a request for the city's hotels keeps of the chosen conditions.
     */
    private static final String[] STAY_KEYS = {"city_id", "city_name", "checkin", "checkout", "adult_count",
            "children_count", "children_detail", "from_key", "from"};

    private Map<String, String> defaultParams = new HashMap<>();
    private Map<String, String> requestParams = new HashMap<>();

    public void setDefaultParams(Map<String, String> params) {
        defaultParams = params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }

    /**
     * The list request: the defaults under the chosen conditions.
     */
    public Map<String, String> getDefaultParams() {
        Map<String, String> params = new HashMap<>(defaultParams);
        params.putAll(requestParams);
        return params;
    }

    public void setRequestParams(Map<String, String> params) {
        requestParams = params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }

    /**
     * The stay alone: the defaults with the chosen city, dates and guests.
     */
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        for (String key : STAY_KEYS) {
            String value = requestParams.containsKey(key) ? requestParams.get(key) : defaultParams.get(key);
            if (value != null) {
                params.put(key, value);
            }
        }
        return params;
    }

    public String getKeyword() {
        String keyword = requestParams.get("keyword");
        return keyword == null ? "" : keyword;
    }
}
