package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Deals of a POI and the page listing all of them.
 */
public class PoiDetailDealData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PoiDetailDeal> list;
    private String url;

    public List<PoiDetailDeal> getList() {
        return list;
    }

    public String getUrl() {
        return url;
    }
}
