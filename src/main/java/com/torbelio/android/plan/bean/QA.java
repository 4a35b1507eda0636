/*
 * Holds a help entry's title and answer page URL, which can be set through the constructor or the
 * setters.
 */
package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * A help entry: a title and the page that answers it.
 */
public class QA implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String url;

    /**
     * Leaves both title and url null until the setters fill them.
     */
    public QA() {
    }

    public QA(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
