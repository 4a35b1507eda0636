package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A recommended one-day route of a city: its places in order and an editor's comment.
 */
public class DayTour implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title = "";
    private String comment = "";
    private ArrayList<EventInfo> poilist = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getComment() {
        return comment;
    }

    public List<EventInfo> getPoilist() {
        return poilist;
    }
}
