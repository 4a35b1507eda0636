package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the server answers after a POI or hotel of a plan is updated: its photo list.
 */
public class RemarkPicList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> piclist;

    public List<String> getPiclist() {
        return piclist;
    }
}
