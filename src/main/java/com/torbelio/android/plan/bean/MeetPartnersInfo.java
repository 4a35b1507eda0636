package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * How many travellers meet the plan's places, and whether the user has filled in a profile
 * (hasinfo 1).
 */
public class MeetPartnersInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int hasinfo;
    private int count;

    public int getHasinfo() {
        return hasinfo;
    }

    public int getCount() {
        return count;
    }
}
