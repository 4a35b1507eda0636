package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * An ad in the plan pages and the deal list: its picture (content_url), the page a tap opens
 * (target_url) and whether the "ad" mark is shown (ad_tag 1).
 */
public class AdModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String content_url = "";
    public String target_url = "";
    private int ad_tag;

    public String getContent_url() {
        return content_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public boolean isAdTag() {
        return ad_tag == 1;
    }
}
