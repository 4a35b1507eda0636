package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * Answer of adding a POI to a day: the id of the new event.
 */
public class AddPoiSuccess implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";

    public String getId() {
        return id;
    }
}
