package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One person's balance on the bills page: the bills they paid (counted plus) and owe (counted
 * minus), and whether the group is open.
 */
public class CostBillMember implements Serializable {

    private static final long serialVersionUID = 1L;

    private PlanUser biller;
    private double spend;
    private List<CostBill> costBills = new ArrayList<>();
    private boolean show;

    public PlanUser getBiller() {
        return biller;
    }

    public void setBiller(PlanUser biller) {
        this.biller = biller;
    }

    public double getSpend() {
        return spend;
    }

    public void setSpend(double spend) {
        this.spend = spend;
    }

    /**
     * The live list; callers add to it.
     */
    public List<CostBill> getCostBills() {
        return costBills;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
