/*
 * Read-only holder for one city walk: title, picture, link, two prices and highlight lines. Each
 * field starts empty and has no setter. Prices stay strings and are never parsed, so they are
 * shown exactly as given.
 */
package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A bookable city walk (guided tour) of a city, opened as a deal page.
 */
public class CityWalk implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title = "";
    private String pic = "";
    private String url = "";
    /** 原价 */
    private String list_price = "";
    /** 现价 */
    private String buy_price = "";
    /**
     * getHighlight returns this list itself rather than a copy, so a caller that edits it changes
     * the object.
     */
    private List<String> highlight = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getList_price() {
        return list_price;
    }

    public String getBuy_price() {
        return buy_price;
    }

    public List<String> getHighlight() {
        return highlight;
    }
}
