/*
 * Stand-in for the Weibo SDK 4.x access token (com.sina.weibo.sdk.auth.Oauth2AccessToken). The
 * stand-in SDK never signs anyone in, so no caller receives a filled token.
 */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    private String uid = "";
    private String token = "";
    private String refreshToken = "";
    private long expiresTime;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
