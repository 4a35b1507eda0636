package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of comments (of a city, POI or hotel).
 */
public class CommentList implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<Comment> comment = new ArrayList<>();
}
