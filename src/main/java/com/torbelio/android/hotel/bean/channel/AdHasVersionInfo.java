package com.torbelio.android.hotel.bean.channel;

import java.io.Serializable;

/**
 * The hotel channel's activity popup: picture, link, and a version so it shows once per version.
 */
public class AdHasVersionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cover = "";
    private String url = "";
    private String version = "";

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
