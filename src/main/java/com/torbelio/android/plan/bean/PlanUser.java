package com.torbelio.android.plan.bean;

import android.net.Uri;

import java.io.Serializable;

/**
 * A user as plans name them: a plan's author or partner, a cost's payer or debtor, a fan.
 * JSON keys: id, username, avatar, email, plannum, fansnum.
 */
public class PlanUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Marks a user picked in a list on screen; not part of the JSON.
     */
    public transient boolean isSelected;

    private String id;
    private String username;
    private String avatar;
    private String email;
    private int plannum;
    private int fansnum;

    public PlanUser() {
    }

    public PlanUser(String id, String username, String avatar) {
        this.id = id;
        this.username = username;
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public int getPlannum() {
        return plannum;
    }

    public int getFansnum() {
        return fansnum;
    }

    public Uri getAvatarUri() {
        return Uri.parse(avatar == null ? "" : avatar);
    }
}
