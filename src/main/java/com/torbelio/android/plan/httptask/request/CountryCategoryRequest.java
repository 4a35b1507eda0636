package com.torbelio.android.plan.httptask.request;

import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

/**
 * The countries to create a plan for: the hot ones and every one under its continent
 * (/plan/country/list, read by CountryCategoryParser).
 */
public class CountryCategoryRequest {

    private CountryCategoryRequest() {
    }

    public static HttpTaskParams create() {
        return CommonHttpUtil.getHotCountryList();
    }
}
