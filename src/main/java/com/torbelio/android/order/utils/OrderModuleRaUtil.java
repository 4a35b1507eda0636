package com.torbelio.android.order.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts the visits of each deal/order screen (by screen name), for the app's rating prompt.
 */
public class OrderModuleRaUtil {

    private static final OrderModuleRaUtil INSTANCE = new OrderModuleRaUtil();

    private final Map<String, Integer> visits = new LinkedHashMap<>();

    public static OrderModuleRaUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void trigger(String pageName) {
        Integer count = visits.get(pageName);
        visits.put(pageName, count == null ? 1 : count + 1);
    }

    public synchronized int getCount(String pageName) {
        Integer count = visits.get(pageName);
        return count == null ? 0 : count;
    }
}
