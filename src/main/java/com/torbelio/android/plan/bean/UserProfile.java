/*
 * Holds the slice of a user profile the app reads: the id, the name and whether a phone number is
 * bound. The fields are public and also have getters and setters.
 */
package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * The part of the user profile the app reads: whether a phone number is bound.
 */
public class UserProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    public String user_id = "";
    public String username = "";
    /**
     * Defaults to false, so a profile without the value reads as not bound.
     */
    public boolean bind_phone = false;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean getBind_phone() {
        return bind_phone;
    }

    public void setBind_phone(boolean bind_phone) {
        this.bind_phone = bind_phone;
    }

    /**
     * Reads the same field as getBind_phone, so both always agree.
     */
    public boolean is_bind_phone() {
        return bind_phone;
    }
}
