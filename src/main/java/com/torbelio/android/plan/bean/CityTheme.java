package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * A recommended theme (a curated set of places) of a city.
 */
public class CityTheme implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String title = "";
    private String pic = "";
    /** 编辑导语 */
    private String foreword = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getForeword() {
        return foreword;
    }
}
