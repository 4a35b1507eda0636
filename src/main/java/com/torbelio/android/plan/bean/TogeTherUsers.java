package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * One partner of a shared plan (plan/partner/list).
 * type: 0 an invitation not yet accepted, -1 the plan's author (added on the device), otherwise a
 * member; auth_type: 1 may view, 2 may edit.
 */
public class TogeTherUsers implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private int type;
    private int auth_type;
    private PlanUser user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public PlanUser getUser() {
        return user;
    }

    public void setUser(PlanUser user) {
        this.user = user;
    }
}
