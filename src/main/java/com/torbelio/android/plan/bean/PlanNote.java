package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A note on a day of a plan: its text and pictures. id is the note's event id, pid what the note
 * belongs to.
 */
public class PlanNote implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String pid;
    private String message;
    private List<String> textsimages;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getTextsimages() {
        return textsimages;
    }

    public void setTextsimages(List<String> textsimages) {
        this.textsimages = textsimages;
    }
}
