package com.torbelio.android.plan.data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Small key-value store for Serializable objects (e.g. search history), kept in memory and in one
 * file per key under the app's files dir, so it survives a restart.
 */
public class DataCache {

    private final File mDir;
    private final Map<String, Object> mMemory = new HashMap<>();

    public DataCache(Context context) {
        mDir = new File(context.getFilesDir(), "data_cache");
    }

    public synchronized void put(String key, Serializable value) {
        mMemory.put(key, value);
        File file = new File(mDir, key);
        if (value == null) {
            file.delete();
            return;
        }
        mDir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored object, or null when nothing is stored under key.
     */
    public synchronized Object get(String key) {
        if (mMemory.containsKey(key)) {
            return mMemory.get(key);
        }
        Object value = null;
        File file = new File(mDir, key);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                value = in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mMemory.put(key, value);
        return value;
    }
}
