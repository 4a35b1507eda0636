package com.torbelio.android.library.calendar;

import java.io.Serializable;

/**
 * One day of the holiday table (/plan/config/holiday): the date (yyyy-MM-dd), the holiday's name
 * and its status, "1" for a day off and "2" for a working day made up for a holiday.
 */
public class CalendarHolidayBean implements Serializable {

    public static final String STATUS_REST = "1";
    public static final String STATUS_WORK = "2";

    private String date;
    private String name;
    private String status;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isRest() {
        return STATUS_REST.equals(status);
    }

    public boolean isWork() {
        return STATUS_WORK.equals(status);
    }
}
