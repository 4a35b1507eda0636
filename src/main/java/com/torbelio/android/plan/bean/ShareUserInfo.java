package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * The author or a member of a shared plan as SimplePlan keeps them.
 */
public class ShareUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String username;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }
}
