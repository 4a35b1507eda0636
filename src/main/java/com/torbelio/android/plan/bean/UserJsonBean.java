/*
 * Holds the fields of a user and token response, each string defaulting to "" and set through
 * setters that pass values through TextUtil.filterNull. newUserInstance then copies every field
 * into a new User, so the bean is filled first and converted afterwards. Later changes to the bean
 * do not reach a User it already created.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.TextUtil;

public class UserJsonBean {

    private String access_token = "";
    /**
     * Stored as a long but narrowed to int when copied into User.
     */
    private long   expires_in;
    private String scope       = "";
    private String user_id     = "";
    private String username    = "";
    private int    gender;
    private String im_user_id  = "";
    private String avatar      = "";
    private String title       = "";
    private String cover       = "";
    private String map         = "";

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = TextUtil.filterNull(access_token);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = TextUtil.filterNull(username);
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public String getIm_user_id() {
        return im_user_id;
    }

    public void setIm_user_id(String im_user_id) {
        this.im_user_id = TextUtil.filterNull(im_user_id);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = TextUtil.filterNull(cover);
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = TextUtil.filterNull(map);
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = TextUtil.filterNull(scope);
    }

    /**
     * 创建{@link User}实例
     * 
     * @return {@link User}
     */
    public User newUserInstance() {
        // Each call builds a fresh User from the current field values. The (int) cast keeps only
        // the low 32 bits of expires_in, so 7200 passes unchanged while 2147483648 becomes
        // -2147483648.
        User user = new User();
        user.setAccessToken(access_token);
        user.setExpiresIn((int) expires_in);
        user.setUid(user_id);
        user.setUserName(username);
        user.setScope(scope);
        user.setGender(gender);
        user.setAvatar(avatar);
        user.setImUserId(im_user_id);
        user.setTitle(title);
        user.setCover(cover);
        user.setMap(map);
        return user;
    }
}
