/*
 * Holds a push message's extend payload and classifies it by its URI. isOpenTypeByApp decides
 * whether uriStr, after trimming, starts with "planner:"; such URIs give a PushType chosen by
 * their host and an id from their "id" query parameter, while every other URI maps to
 * PUSH_TYPE_WEBVIEW.
 */
package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.torbelio.android.plan.push.PushType;

import java.io.Serializable;

/**
 * 推送extend字段的解析实体
 */

public class PushNewExtend implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title = "";
    private String messageId;
    private String uriStr;
    private String description = "";

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUriStr() {
        return uriStr;
    }

    public void setUriStr(String uriStr) {
        this.uriStr = uriStr;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * An indexOf result of 0 means the trimmed string begins with the prefix; uriStr has no
     * default, so it must be set before this is called.
     */
    public boolean isOpenTypeByApp() {
        return uriStr.trim().indexOf("planner:") == 0;
    }

    public String getTypeId() {
        return isOpenTypeByApp() ? Uri.parse(getUriStr()).getQueryParameter("id") : "";
    }

    public PushType getPushType() {
        PushType pushType = null;
        if (isOpenTypeByApp()) {
            String host = Uri.parse(getUriStr()).getHost();
            if (host == null) {
                host = "";
            }
            if (host.equals("traffic")) {
                pushType = PushType.PUSH_TYPE_TRAFFIC;
            } else if (host.equals("poi")) {
                pushType = PushType.PUSH_TYPE_POI;
            } else if (host.equals("hotel")) {
                pushType = PushType.PUSH_TYPE_HOTEL;
            } else if (host.equals("weather")) {
                pushType = PushType.PUSH_TYPE_WEATHER;
            } else if (host.equals("trafficlate")) {
                pushType = PushType.PUSH_TYPE_TRAFFIC_DELAY;
            } else if (host.equals("partner")) {
                pushType = PushType.PUSH_TYPE_PARTNER;
            }
        } else {
            pushType = PushType.PUSH_TYPE_WEBVIEW;
        }
        return pushType;
    }

}
