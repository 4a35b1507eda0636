package com.rentalor.zsns.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Qzone account the share screens use, kept in its own prefs: accessToken, uid, expiresTime,
 * appId, openid, and what the share puts in the editor (title, summary, url, imageurl).
 */
public class QzoneAccount {

    private static QzoneAccount sInstance;

    public final SharedPreferences prefs;

    private QzoneAccount(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("zsns_qzone", Context.MODE_PRIVATE);
    }

    public static synchronized QzoneAccount getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new QzoneAccount(context);
        }
        return sInstance;
    }
}
