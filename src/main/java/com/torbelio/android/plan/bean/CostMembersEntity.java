package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * A member's share of one expense (an entry of Cost.members). isselect is 1 when the member
 * takes part in the expense. cost, show and payer are local: the expense the share belongs to and
 * the list states.
 */
public class CostMembersEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid = "";
    private String username = "";
    private String usericon = "";
    private double spend;
    private String currency = "";
    private int isselect;
    /** spend in the user's default currency, set after loading */
    private double spend_currency;

    private Cost cost;
    private boolean show;
    private boolean payer;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getUsericon() {
        return usericon;
    }

    public double getSpend() {
        return spend;
    }

    public void setSpend(double spend) {
        this.spend = spend;
    }

    /**
     * The share's currency; the expense's when the share names none.
     */
    public String getCurrency() {
        if ((currency == null || currency.isEmpty()) && cost != null) {
            return cost.getCurrency();
        }
        return currency;
    }

    public int getIsselect() {
        return isselect;
    }

    public void setIsselect(int isselect) {
        this.isselect = isselect;
    }

    public double getSpend_currency() {
        return spend_currency;
    }

    public void setSpend_currency(double spend_currency) {
        this.spend_currency = spend_currency;
    }

    public Cost getCost() {
        return cost;
    }

    public void setCost(Cost cost) {
        this.cost = cost;
    }

    /**
     * The title of the expense this share belongs to.
     */
    public String getTitle() {
        return cost == null ? "" : cost.getTitle();
    }

    /**
     * The note of the expense this share belongs to.
     */
    public String getMessage() {
        return cost == null ? "" : cost.getMessage();
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isPayer() {
        return payer;
    }

    public void setPayer(boolean payer) {
        this.payer = payer;
    }
}
