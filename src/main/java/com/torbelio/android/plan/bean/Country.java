package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * A country in the destination lists, search results and a traveller's visited countries.
 */
public class Country implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String cn_name = "";
    private String en_name = "";
    private String continent_name = "";
    private String photo = "";
    /**
     * In the visited-country lists: 2 = visited, 1 = not.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    /**
     * The Chinese name, or the English one when there is none.
     */
    public String getName() {
        return TextUtil.isEmptyTrim(cn_name) ? TextUtil.filterNull(en_name) : cn_name;
    }

    public String getContinent_name() {
        return continent_name;
    }

    public Uri getPhotoUri() {
        return Uri.parse(TextUtil.filterNull(photo));
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
