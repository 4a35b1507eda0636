package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of POIs around a place (plan/poi/around).
 */
public class PlanNearby implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<NearByPoi> list;

    public List<NearByPoi> getList() {
        return list;
    }
}
