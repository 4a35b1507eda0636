package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of expenses in the expense pages: by category (type), by payment way (pay_mode) or by
 * day (day, format_date), with the group's total in the default currency and whether it is open.
 */
public class CostCate implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private int pay_mode;
    private int day;
    private String format_date = "";
    private double cateSpend;
    private List<Cost> costs = new ArrayList<>();
    private boolean show;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getFormat_date() {
        return format_date;
    }

    public void setFormat_date(String format_date) {
        this.format_date = format_date;
    }

    public double getCateSpend() {
        return cateSpend;
    }

    public void setCateSpend(double cateSpend) {
        this.cateSpend = cateSpend;
    }

    public List<Cost> getCosts() {
        return costs;
    }

    public void setCosts(List<Cost> costs) {
        this.costs = costs;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
