package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.User;

/**
 * The user of a login (web login page answer).
 */
public class UserResponse extends QyerResponse {

    private static final long serialVersionUID = 1L;

    private User user = new User();

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
