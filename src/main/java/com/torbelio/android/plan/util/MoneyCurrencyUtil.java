package com.torbelio.android.plan.util;

import com.torbelio.android.plan.bean.City;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Number checks and city names for the money and currency screens.
 */
public class MoneyCurrencyUtil {

    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");

    /** True for a non-empty string of digits only. */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    public static String[] getCityListName(List<City> cityList) {
        String[] names = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            City city = cityList.get(i);
            names[i] = city == null || city.getName() == null ? "" : city.getName();
        }
        return names;
    }
}
