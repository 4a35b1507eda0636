package com.torbelio.android.hotel.activity.list;

import java.util.HashMap;
import java.util.Map;

/**
 * The list screen's two parameter snapshots: the defaults of the city (no keyword, no filters)
 * and the current request. getRequestParams hands out the live map, which callers may add to.
 */
public class SearchListParamsHelper {

    private Map<String, String> defaultParams = new HashMap<>();
    private Map<String, String> requestParams = new HashMap<>();

    public void setDefaultParams(Map<String, String> params) {
        defaultParams = params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }

    public Map<String, String> getDefaultParams() {
        return defaultParams;
    }

    public void setRequestParams(Map<String, String> params) {
        requestParams = params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }

    public Map<String, String> getRequestParams() {
        return requestParams;
    }

    public String getKeyword() {
        String keyword = requestParams.get("keyword");
        return keyword == null ? "" : keyword;
    }
}
