package com.rentalor.zsns.api.response;

import android.net.Uri;

/** The address Weibo's authorisation page goes back to: its code (redirect_uri?code=...). */
public class WeiboAuthCodeResponse {

    public String code;

    public void parse(String url) {
        code = Uri.parse(url).getQueryParameter("code");
    }

    public boolean isValid() {
        return code != null && code.length() > 0;
    }
}
