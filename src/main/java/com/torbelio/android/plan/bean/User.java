/*
 * Holds the signed-in user's account fields, a traveller profile and that user's tags and
 * countries. The account strings start as "" and their setters pass values through
 * TextUtil.filterNull, while the profile setters store values as given. newUserInstance makes the
 * copy other code can change without touching the source, and isLogin decides login state from the
 * access token alone. Gender is an int code that isMan, isWomen and getGenderString read against
 * the two GENDER constants.
 */
package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as kept in UserPrefs: id, name, avatar and the access token. A user with an
 * empty token is logged out.
 */
public class User implements Serializable {

    /**
     * The fixed id lets stored copies of this class keep reading after fields are added; changing
     * a field's type breaks them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Only 1 and 2 have meaning; the default 0, or any other code, makes isMan and isWomen false.
     */
    public static final int GENDER_MAN = 1;
    public static final int GENDER_WOMEN = 2;

    /**
     * Starting each string at "" means a new instance returns "" from its getters, not null; tags
     * and countries start null.
     */
    private String uid = "";
    private String userName = "";
    private String email = "";
    private int gender = 0;
    private String avatar = "";
    private String cover = "";
    private String title = "";
    private String imUserId = "";
    /**
     * The only field isLogin looks at, so setting or clearing it logs the user in or out as far as
     * this class goes.
     */
    private String accessToken = "";
    private int expiresIn = 0;
    private String scope = "";
    private String map = "";
    // Traveller profile (meet a travel mate)
    private int age = 0;
    /**
     * The traveller profile fields have setters that store null as given, unlike the account
     * fields above.
     */
    private String birthday = "";
    private String contact = "";
    private String permanent_city_id = "";
    private String permanent_city_name = "";
    private List<JourneyTag.TagsEntity> tags;
    private List<Country> countries;

    /**
     * A copy of the given user; an empty (logged-out) user for null.
     */
    public static User newUserInstance(User source) {
        // A null source yields this fresh instance, whose empty token makes isLogin false.
        User user = new User();
        if (source == null) {
            return user;
        }
        // Only the twelve account fields are copied; age through countries keep their defaults in
        // the copy, so a copy of a user with age 30 reports age 0.
        user.uid = source.uid;
        user.userName = source.userName;
        user.email = source.email;
        user.gender = source.gender;
        user.avatar = source.avatar;
        user.cover = source.cover;
        user.title = source.title;
        user.imUserId = source.imUserId;
        user.accessToken = source.accessToken;
        user.expiresIn = source.expiresIn;
        user.scope = source.scope;
        user.map = source.map;
        return user;
    }

    public boolean isLogin() {
        return TextUtil.isNotEmpty(accessToken);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        // Every account setter filters through TextUtil.filterNull, so callers may pass a server
        // value straight in.
        this.uid = TextUtil.filterNull(uid);
    }

    /**
     * Same as getUid.
     */
    public String getId() {
        // Returns the same uid field, so both getters always agree.
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = TextUtil.filterNull(userName);
    }

    /**
     * Same as getUserName.
     */
    public String getUsername() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = TextUtil.filterNull(email);
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isMan() {
        return gender == GENDER_MAN;
    }

    public boolean isWomen() {
        return gender == GENDER_WOMEN;
    }

    /** "男" or "女"; empty when the gender is not set. */
    public String getGenderString() {
        // Gender 1 gives "男", 2 gives "女", and 0 or 3 gives "".
        return isMan() ? "男" : isWomen() ? "女" : "";
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public Uri getAvatarUri() {
        // Checks for null again because the field is not final and can be set without the setter.
        return Uri.parse(avatar == null ? "" : avatar);
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = TextUtil.filterNull(cover);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = TextUtil.filterNull(imUserId);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = TextUtil.filterNull(accessToken);
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = TextUtil.filterNull(scope);
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = TextUtil.filterNull(map);
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPermanent_city_id() {
        return permanent_city_id;
    }

    public void setPermanent_city_id(String permanent_city_id) {
        this.permanent_city_id = permanent_city_id;
    }

    public String getPermanent_city_name() {
        return permanent_city_name;
    }

    public void setPermanent_city_name(String permanent_city_name) {
        this.permanent_city_name = permanent_city_name;
    }

    public List<JourneyTag.TagsEntity> getTags() {
        return tags;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show here too.
     */
    public void setTags(List<JourneyTag.TagsEntity> tags) {
        this.tags = tags;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }
}
