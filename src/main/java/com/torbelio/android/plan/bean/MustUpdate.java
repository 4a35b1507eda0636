package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * Answer of plan/version/check: whether this version must be updated, and the dialog text.
 */
public class MustUpdate implements Serializable {

    private static final long serialVersionUID = 1L;

    public int must_update = 0;
    public String msg = "";

    public int getMust_update() {
        return must_update;
    }

    public void setMust_update(int must_update) {
        this.must_update = must_update;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isMustUpdate() {
        return must_update == 1;
    }
}
