package com.torbelio.android.plan.parser;

import com.rentalor.util.GsonUtils;
import com.torbelio.android.plan.bean.Dest;
import com.torbelio.android.plan.httptask.response.CountryCategoryResponse;

import org.json.JSONObject;

/**
 * Reads the country list reply ({status, info, data: {hot, continent}}) into a
 * CountryCategoryResponse: the hot countries and the continents with their countries.
 */
public class CountryCategoryParser {

    private CountryCategoryParser() {
    }

    /** A reply that cannot be read gives a response with the broken-JSON status. */
    public static CountryCategoryResponse parseCountryCategory(String json) {
        CountryCategoryResponse response = new CountryCategoryResponse();
        try {
            JSONObject root = new JSONObject(json);
            response.setStatus(root.getInt("status"));
            response.setInfo(root.optString("info"));
            if (response.isSuccess()) {
                Dest dest = GsonUtils.fromJson(root.getJSONObject("data").toString(), Dest.class);
                if (dest.hot != null) {
                    response.getCountryCategory().getHotCountryCategory().setHotCountryList(dest.hot);
                }
                if (dest.continent != null) {
                    response.getCountryCategory().getContinentCategory().setContinentList(dest.continent);
                }
            }
        } catch (Exception e) {
            response.setJsonBrokenStatus();
        }
        return response;
    }
}
