package com.torbelio.android.plan.manager.database.dao;

import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.manager.database.services.OnedayService;

/**
 * The older screens' name for the one-day cache of the database (OnedayService).
 */
public class OneDayDao {

    private final OnedayService mService = new OnedayService();

    /** Fills the day from its cached copy, if the plan's day is cached; returns the same day. */
    public OneDay queryOneDay(String planId, OneDay oneDay) {
        return mService.findAll(planId, oneDay);
    }

    public boolean saveOneDay(String planId, OneDay oneDay) {
        return mService.saveOrUpdate(planId, oneDay);
    }
}
