package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A recommended theme: who wrote it, its picture, title and foreword, and the POIs it collects.
 */
public class ThemeDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private User user;
    private String pic;
    private String title;
    private String foreword;
    private List<ThemeEntry> items;

    public User getUser() {
        return user;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getForeword() {
        return foreword;
    }

    public List<ThemeEntry> getItems() {
        return items;
    }

    /**
     * A POI of the theme with the author's star rating (0 to 5) and comment.
     */
    public static class ThemeEntry implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String cn_name;
        private String en_name;
        private String pic;
        private double lat;
        private double lng;
        private int star;
        private String comment;

        public String getCn_name() {
            return cn_name;
        }

        public String getEn_name() {
            return en_name;
        }

        public String getPic() {
            return pic;
        }

        public int getStar() {
            return star;
        }

        public String getComment() {
            return comment;
        }

        /**
         * The POI as the detail screen opens it.
         */
        public PoiDetail toPoiDetail() {
            PoiDetail poiDetail = new PoiDetail(id);
            poiDetail.setCn_name(cn_name);
            poiDetail.setEn_name(en_name);
            poiDetail.setPic(pic);
            poiDetail.setLat(lat);
            poiDetail.setLng(lng);
            return poiDetail;
        }
    }
}
