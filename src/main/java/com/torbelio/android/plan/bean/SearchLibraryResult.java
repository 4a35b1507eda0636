package com.torbelio.android.plan.bean;

import com.torbelio.android.plan.bean.PlanLibrary.PlanEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of other users' plans found by a keyword, with the total count.
 */
public class SearchLibraryResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int total;
    private List<PlanEntity> list;

    public int getTotal() {
        return total;
    }

    public List<PlanEntity> getList() {
        return list;
    }
}
