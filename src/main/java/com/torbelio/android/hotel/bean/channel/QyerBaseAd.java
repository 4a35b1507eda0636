package com.torbelio.android.hotel.bean.channel;

import java.io.Serializable;

/**
 * An ad slot from the app config: picture, title and the link it opens.
 */
public class QyerBaseAd implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String title = "";
    private String cover = "";
    private String url = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
