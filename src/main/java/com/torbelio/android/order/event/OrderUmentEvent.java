package com.torbelio.android.order.event;

import android.app.Activity;

/**
 * An analytics event of the deal/order screens, handed to the app (which sends it to Umeng).
 */
public class OrderUmentEvent {

    private Activity activity;
    private String key;
    private String info;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
