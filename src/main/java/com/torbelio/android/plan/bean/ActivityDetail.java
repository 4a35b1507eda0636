package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The running hotel promotion (isopen 1 = on, with its banner) and the current exchange rates,
 * from plan/activity/detail. Kept in CommonPrefs while the promotion is on.
 */
public class ActivityDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private int isopen;
    private Banner banner = new Banner();
    public List<DB_QyerRate> currency = new ArrayList<>();

    public int getIsopen() {
        return isopen;
    }

    public Banner getBanner() {
        return banner;
    }

    /**
     * The promotion's banner picture and the page it opens.
     */
    public static class Banner implements Serializable {

        private static final long serialVersionUID = 1L;

        private String pic = "";
        private String url = "";

        public Uri getBannerUri() {
            return Uri.parse(TextUtil.filterNull(pic));
        }

        public String getUrl() {
            return url;
        }
    }
}
