package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * A travel video of the discover list and of the user's collection.
 */
public class Video implements Serializable {

    private static final long serialVersionUID = 1L;

    public String url;
    public String title;
    public String cover;
    public int like_num;
    public String position;
    public PlanUser user;
    private boolean liked;

    public boolean isLiked() {
        return liked;
    }
}
