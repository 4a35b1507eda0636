package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * Heading row of a day in a plan preview: its date lines and cities; noThingToDo when the day
 * has no events.
 */
public class OneDayTitle implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dateStr;
    private String dateStr2;
    private String cityStr;
    private boolean noThingToDo;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDateStr2() {
        return dateStr2;
    }

    public void setDateStr2(String dateStr2) {
        this.dateStr2 = dateStr2;
    }

    public String getCityStr() {
        return cityStr;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public boolean isNoThingToDo() {
        return noThingToDo;
    }

    public void setNoThingToDo(boolean noThingToDo) {
        this.noThingToDo = noThingToDo;
    }
}
