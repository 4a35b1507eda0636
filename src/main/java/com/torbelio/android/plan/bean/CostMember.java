package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The expense shares of one member, grouped for the by-member page, with their total in the
 * default currency and whether the group is open.
 */
public class CostMember implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name = "";
    private String usericon = "";
    private double cateSpend;
    private List<CostMembersEntity> members = new ArrayList<>();
    private boolean show;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsericon() {
        return usericon;
    }

    public void setUsericon(String usericon) {
        this.usericon = usericon;
    }

    public double getCateSpend() {
        return cateSpend;
    }

    public void setCateSpend(double cateSpend) {
        this.cateSpend = cateSpend;
    }

    public List<CostMembersEntity> getMembers() {
        return members;
    }

    public void setMembers(List<CostMembersEntity> members) {
        this.members = members;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
