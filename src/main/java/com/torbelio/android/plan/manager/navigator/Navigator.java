/*
 * Holds the route path strings that identify three screens for navigation.
 */
package com.torbelio.android.plan.manager.navigator;

public interface Navigator {
    String MainActivity="/route/main";
    String OneDayDetailActivity="/route/oneday";
    String PlanDetailActivity="/route/show";
}
