/*
 * Wraps a single CountryCategory that starts as a fresh empty instance, so getCountryCategory
 * returns non-null unless the setter is passed null.
 */
package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.CountryCategory;

/**
 * 国家分类
 * 
 */
public class CountryCategoryResponse extends QyerResponse {

	private static final long serialVersionUID = -3115273542041236473L;
	private CountryCategory	countryCategory	= new CountryCategory();

	public CountryCategory getCountryCategory() {
		return countryCategory;
	}

	public void setCountryCategory(CountryCategory countryCategory) {
		this.countryCategory = countryCategory;
	}

}
