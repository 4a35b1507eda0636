/*
 * Keeps one cached holiday row and converts it into calendar holiday beans. saveAllHolidays reuses
 * the id of the first stored row, so the table is overwritten rather than grown. getCacheHolidays
 * reads that same first row back.
 */
package com.torbelio.android.plan.manager.database.services;

import com.torbelio.android.library.calendar.CalendarHolidayBean;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.manager.database.dao.BaseDaoImpl;
import com.torbelio.android.plan.manager.database.models.DB_Holiday;

import java.util.List;

public class HolidayDbService {

    private BaseDaoImpl<DB_Holiday, Integer> mHolidayDBDao = null;

    public HolidayDbService() {
        mHolidayDBDao = new BaseDaoImpl<>(QyerApplication.getContext(),
                DB_Holiday.class);
    }

    public boolean saveAllHolidays(DB_Holiday dbHoliday) {
        try {
            List<DB_Holiday> dbHolidayList = mHolidayDBDao.queryAll();
            // Taking the first row's id turns the save into an update of that row; an empty table
            // gets a new row inserted.
            if (dbHolidayList != null && dbHolidayList.size() > 0) {
                DB_Holiday localDbHoliday = dbHolidayList.get(0);
                dbHoliday.setId(localDbHoliday.getId());
            }
            mHolidayDBDao.saveOrUpdate(dbHoliday);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public List<CalendarHolidayBean> getCacheHolidays() {

        try {
            List<DB_Holiday> dbHolidayList = mHolidayDBDao.queryAll();
            if (dbHolidayList != null && dbHolidayList.size() > 0) {
                DB_Holiday localDbHoliday = dbHolidayList.get(0);
                // Only the first row is converted; any later rows are ignored.
                return localDbHoliday.toCalendarHolidayBeans();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // null, not an empty list, signals that there is no cached row or that the read failed.
        return null;
    }
}
