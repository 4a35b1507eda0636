package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The current user's fans (plan/friend/fans), offered as partners for a plan.
 */
public class PlanFans implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PlanUser> list;

    public List<PlanUser> getList() {
        return list;
    }
}
