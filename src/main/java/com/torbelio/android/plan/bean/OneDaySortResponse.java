package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A plan's days as the sort screen loads them.
 */
public class OneDaySortResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<OneDay> list;

    public List<OneDay> getList() {
        return list;
    }
}
