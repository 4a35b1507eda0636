/*
 * Models one settlement line of a generated bill: a payer, a debtor, the amount between them, the
 * cost members involved, a bill member, and a display flag. clone produces a shallow copy through
 * Object.clone.
 */
package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 费用生成账单实体类
 */
public class CostBill implements Cloneable, Serializable {

    /**
     * Created together with the object and has no setter, so callers fill the list returned by
     * getMembersEntities in place.
     */
    private List<CostMembersEntity> membersEntities = new ArrayList<>();
    private PlanUser payer;
    private PlanUser debtor;
    private double spend;
    private CostBillMember costMember;
    // 是否显示
    private boolean isShow;

    public CostBillMember getCostMember() {
        return costMember;
    }

    public void setCostMember(CostBillMember costMember) {
        this.costMember = costMember;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public List<CostMembersEntity> getMembersEntities() {
        return membersEntities;
    }

    public PlanUser getPayer() {
        return payer;
    }

    public void setPayer(PlanUser payer) {
        this.payer = payer;
    }

    public PlanUser getDebtor() {
        return debtor;
    }

    public void setDebtor(PlanUser debtor) {
        this.debtor = debtor;
    }

    public double getSpend() {
        return spend;
    }

    public void setSpend(double spend) {
        this.spend = spend;
    }

    /**
     * Shallow copy: the clone shares membersEntities, payer, debtor and costMember with the
     * original, so adding to the list or changing those objects through one bill affects both.
     * Only spend and isShow are independent copies.
     */
    @Override
    public CostBill clone() {
        CostBill bill = null;
        try {
            bill = (CostBill) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here.
            throw new RuntimeException(e);// won't happen
        }
        return bill;
    }
}
