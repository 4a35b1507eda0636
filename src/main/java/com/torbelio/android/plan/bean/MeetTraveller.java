package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A traveller met through a plan: who they are and how many cities, countries and POIs they share
 * with the user (already formatted for display). content holds the lines describing what is shared.
 */
public class MeetTraveller implements Serializable {

    private static final long serialVersionUID = 1L;

    private String meet_uid;
    private String username;
    private String avatar;
    /** 1 male, otherwise female. */
    private int gender;
    private int age;
    private String permanent_city_name;
    private List<JourneyTag.TagsEntity> tags;
    private List<String> content;
    private String citys_count;
    private String countrys_count;
    private String pois_count;

    public String getMeet_uid() {
        return meet_uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getPermanent_city_name() {
        return permanent_city_name;
    }

    public List<JourneyTag.TagsEntity> getTags() {
        return tags;
    }

    public List<String> getContent() {
        return content;
    }

    public String getCitys_count() {
        return citys_count;
    }

    public String getCountrys_count() {
        return countrys_count;
    }

    public String getPois_count() {
        return pois_count;
    }
}
