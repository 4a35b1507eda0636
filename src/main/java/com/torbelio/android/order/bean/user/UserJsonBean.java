package com.torbelio.android.order.bean.user;

/**
 * The user the server signed in with a guest's order (order submit answer's loginuserinfo).
 */
public class UserJsonBean {

    private String user_id = "";
    private String username = "";
    private int gender;
    private String avatar = "";
    private String title = "";
    private String cover = "";
    private String map = "";
    private int isnewautouser;
    private String access_token = "";

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getMap() {
        return map;
    }

    /**
     * True when the account was created by this order.
     */
    public boolean isnewautouser() {
        return isnewautouser == 1;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
