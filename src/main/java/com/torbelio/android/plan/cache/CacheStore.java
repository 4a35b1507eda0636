package com.torbelio.android.plan.cache;

import android.content.Context;

import com.torbelio.android.plan.data.DataCache;

import java.io.Serializable;

/**
 * The app's one store of small saved objects (search histories): the DataCache of the app's
 * files, with typed reads.
 */
public class CacheStore extends DataCache {

    private static CacheStore sInstance;

    private CacheStore(Context context) {
        super(context);
    }

    public static synchronized CacheStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CacheStore(context.getApplicationContext());
        }
        return sInstance;
    }

    /** The object saved under key, as the caller's type; null when nothing is saved. */
    @SuppressWarnings("unchecked")
    public <T> T getCache(String key) {
        return (T) get(key);
    }

    /** Saves the object (a Serializable, such as an ArrayList of history entries) under key. */
    public void putCache(String key, Object value) {
        put(key, (Serializable) value);
    }
}
