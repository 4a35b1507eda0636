package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the photos of a POI or hotel: total count and this page's photos.
 */
public class PicListBeans implements Serializable {

    private static final long serialVersionUID = 1L;

    public int total;
    public List<PicBean> list;

    public int getTotal() {
        return total;
    }

    public List<PicBean> getList() {
        return list;
    }
}
