package com.rentalor.zsns.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Weibo account the share screens use, kept in its own prefs: token, uid, expiry (an absolute
 * time in milliseconds), refresh token and nickname, and what the share puts in the editor (the
 * text "shareText" and the picture "imagePath").
 */
public class WeiboAccount {

    private static WeiboAccount sInstance;

    public final SharedPreferences prefs;

    private WeiboAccount(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("zsns_weibo", Context.MODE_PRIVATE);
    }

    public static synchronized WeiboAccount getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WeiboAccount(context);
        }
        return sInstance;
    }

    public String getAccessToken() {
        return prefs.getString("accessToken", "");
    }

    public void setAccessToken(String token) {
        prefs.edit().putString("accessToken", token).commit();
    }

    public void setUid(String uid) {
        prefs.edit().putString("uid", uid).commit();
    }

    /** The token is good for this many seconds from now. */
    public void setExpiresIn(long seconds) {
        setExpiresTime(System.currentTimeMillis() + seconds * 1000L);
    }

    public void setExpiresTime(long time) {
        prefs.edit().putLong("expiresTime", time).commit();
    }

    public void setRefreshToken(String refreshToken) {
        prefs.edit().putString("refreshToken", refreshToken).commit();
    }

    public void setNickName(String nickName) {
        prefs.edit().putString("nickName", nickName).commit();
    }

    /** The picture to share (a file path or a web address), or null for a text-only post. */
    public String getImagePath() {
        return prefs.getString("imagePath", null);
    }
}
