package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An entry of a guide's table of contents: a chapter (haschild 1, with its sections in child) or
 * a readable page (url). position, titleNumber and show are kept on the device: the page index
 * in the reader, the chapter number and whether the chapter is expanded.
 */
public class GuideCatalogue implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String url;
    private int haschild;
    private List<GuideCatalogue> child = new ArrayList<>();

    private int position;
    private int titleNumber;
    private boolean show;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getHaschild() {
        return haschild;
    }

    /**
     * Never null: an entry without sections gives an empty list.
     */
    public List<GuideCatalogue> getChild() {
        if (child == null) {
            child = new ArrayList<>();
        }
        return child;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTitleNumber() {
        return titleNumber;
    }

    public void setTitleNumber(int titleNumber) {
        this.titleNumber = titleNumber;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
