package com.torbelio.android.plan.data.cache;

import com.torbelio.android.plan.bean.OneDay;

import java.util.ArrayList;

/**
 * In-memory state shared by the one-day screens while a plan is open: its days, the shown
 * position and the start time, plus flags telling that the plan or a day was changed elsewhere.
 * OneDayActivity3 fills it and drops the instance when it closes.
 */
public class PlanDataCache {

    public static PlanDataCache instance;

    private static boolean sPlanChanged;
    private static boolean sOneDayChanged;

    public ArrayList<OneDay> oneDayList;
    public int position;
    public long startTime;
    public OneDay currentOneDay;

    /**
     * The current cache, made anew after the last one was dropped.
     */
    public static synchronized PlanDataCache getInstance() {
        if (instance == null) {
            instance = new PlanDataCache();
        }
        return instance;
    }

    public static void markPlanChanged() {
        sPlanChanged = true;
    }

    public static void markOneDayChanged() {
        sOneDayChanged = true;
    }

    /** Drops the days and the current day, which an edit of the plan made stale. */
    public void clearPlaceCache() {
        oneDayList = null;
        currentOneDay = null;
    }

    /** Forgets which day was shown. */
    public void clearBrowseData() {
        position = 0;
    }

    public static void notifyPlanChanged() {
        markPlanChanged();
    }
}
