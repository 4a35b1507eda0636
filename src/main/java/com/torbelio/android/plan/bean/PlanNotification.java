package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's notifications grouped by day: time holds each day (Unix seconds), and the entry of
 * list at the same index holds that day's notifications, newest first.
 */
public class PlanNotification implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> time = new ArrayList<>();
    private List<List<Notification>> list = new ArrayList<>();

    public List<Long> getTime() {
        return time;
    }

    public List<List<Notification>> getList() {
        return list;
    }

    /**
     * One notification: its title and text, the link it opens, its pictures, when it was sent
     * (starttime) and the time shown for it (localtime), both Unix seconds.
     */
    public static class Notification implements Serializable {

        private static final long serialVersionUID = 1L;

        private String title;
        private String content;
        private String url;
        private List<String> pic;
        private long starttime;
        private long localtime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The first picture, or "" when there is none.
         */
        public String getPicZero() {
            if (pic == null || pic.isEmpty() || pic.get(0) == null) {
                return "";
            }
            return pic.get(0);
        }

        public long getStarttime() {
            return starttime;
        }

        public long getLocaltime() {
            return localtime;
        }
    }
}
