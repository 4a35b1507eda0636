/*
 * Holds one day's data from a response: a single OneDay, a list of OneDay entries, a list of
 * UberType entries, an event id and a data string. Every field starts non-null (empty strings, a
 * blank OneDay and empty lists), so the getters return non-null until a setter is given null.
 */
package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.UberType;

import java.util.ArrayList;
import java.util.List;

public class OneDayResponse extends QyerResponse {


    private static final long serialVersionUID = 1L;
    private String dataStr = "";
    //获取event_id时使用
    private String event_id = "";
    private OneDay oneDay = new OneDay();
    /**
     * The setters store the given list reference directly, so later changes the caller makes to
     * that list show through getListOneDay and getListUberType.
     */
    private List<OneDay> listOneDay = new ArrayList<OneDay>();
    private List<UberType> listUberType = new ArrayList<UberType>();

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public OneDay getOneDay() {
        return oneDay;
    }

    public void setOneDay(OneDay oneDay) {
        this.oneDay = oneDay;
    }

    public List<OneDay> getListOneDay() {
        return listOneDay;
    }

    public void setListOneDay(List<OneDay> listOneDay) {
        this.listOneDay = listOneDay;
    }

    public String getDataStr() {
        return dataStr;
    }

    public List<UberType> getListUberType() {
        return listUberType;
    }

    public void setListUberType(List<UberType> listUberType) {
        this.listUberType = listUberType;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

}
