package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A review of a POI, hotel or city. In lists the text is comment and the author is user; the
 * user's own review (as edited) carries its text as content and the author as username/usericon.
 * datetime is in seconds, star 0..5 (0: no rating).
 */
public class Comment implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String comment = "";
    private String content = "";
    private long datetime = 0;
    private int star = 0;
    private User user = new User();
    private String username = "";
    private String usericon = "";
    private List<PiclistEntity> piclist = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getUsername() {
        return username;
    }

    public Uri getUsericonUri() {
        return Uri.parse(TextUtil.filterNull(usericon));
    }

    public List<PiclistEntity> getPiclist() {
        return piclist;
    }

    /**
     * The photo urls, in order.
     */
    public List<String> getPicUrl() {
        List<String> urls = new ArrayList<>();
        if (piclist != null) {
            for (PiclistEntity pic : piclist) {
                urls.add(pic.getPath());
            }
        }
        return urls;
    }

    public List<String> getPicUrlByThumbnail() {
        return getPicUrl();
    }

    public List<String> getPicUrlByBig() {
        return getPicUrl();
    }

    /**
     * An uploaded photo: its id and url. Upload answers (avatar, exported file) use it too.
     */
    public static class PiclistEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id = "";
        private String path = "";

        public String getId() {
            return id;
        }

        public String getPath() {
            return path;
        }
    }
}
