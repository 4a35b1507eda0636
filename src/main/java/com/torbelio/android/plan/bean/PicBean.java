package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * A photo: its address (pic), the stored path the server gives back for an uploaded cover
 * (path), and who uploaded it.
 */
public class PicBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pic;
    public String path;
    private String username;
    private String avatar;

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUsername() {
        return username;
    }

    public Uri getPicUri() {
        return Uri.parse(pic == null ? "" : pic);
    }

    public Uri getAvatarURi() {
        return Uri.parse(avatar == null ? "" : avatar);
    }

    /**
     * The caption under a photo: who uploaded it.
     */
    public String getUsernameStr() {
        return TextUtil.isEmpty(username) ? "" : username + " 上传";
    }
}
