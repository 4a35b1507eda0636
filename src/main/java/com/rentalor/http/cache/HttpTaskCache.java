/*
 * Each key maps to one file named by the key's hash. Saves go through a temporary file and a
 * rename. A failed read shows up as null, and a failed save as false. Each call resolves the
 * directory again through the application context, so the application must have started first.
 */
package com.rentalor.http.cache;

import android.content.Context;

import com.rentalor.context.ExApplication;
import com.rentalor.util.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * Reply texts kept by cache key, one file per key under the app's cache dir (httpcache/).
 */
public final class HttpTaskCache {

    private HttpTaskCache() {
    }

    /**
     * Creates httpcache/ on first use; the result of mkdirs is not checked.
     */
    private static File getDir() {
        Context context = ExApplication.getContext();
        File dir = new File(context.getCacheDir(), "httpcache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File getFile(String cacheKey) {
        return new File(getDir(), fileName(cacheKey));
    }

    /** The key's MD5 in hex, so any key makes a plain file name. */
    private static String fileName(String cacheKey) {
        try {
            // MD5 gives 16 bytes, so the name is always 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(cacheKey.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask makes negative bytes print as two digits, e.g. byte -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Used only if MD5 or UTF-8 is unavailable: a decimal hash code, which may start with
            // a minus sign.
            return String.valueOf(cacheKey.hashCode());
        }
    }

    public static boolean has(String cacheKey) {
        return cacheKey != null && getFile(cacheKey).isFile();
    }

    /** Returns the kept text, or null when there is none. */
    public static String read(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        File file = getFile(cacheKey);
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is read as one string.
            return IOUtil.readTextFromInputStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            IOUtil.closeQuietly(in);
        }
    }

    /**
     * Synchronized, so two saves never write the same .tmp file at once.
     */
    public static synchronized boolean save(String cacheKey, String text) {
        if (cacheKey == null || text == null) {
            return false;
        }
        File file = getFile(cacheKey);
        // Writing to a side file first means the real file name only ever holds a complete text.
        File tmp = new File(file.getPath() + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(text.getBytes("UTF-8"));
            // Closed before the rename; setting out to null keeps the finally block from closing
            // it twice.
            out.close();
            out = null;
            return tmp.renameTo(file);
        } catch (IOException e) {
            // A failed write leaves no partial temp file behind.
            tmp.delete();
            return false;
        } finally {
            IOUtil.closeQuietly(out);
        }
    }

    public static void remove(String cacheKey) {
        if (cacheKey != null) {
            // A missing file is not an error; delete just returns false.
            getFile(cacheKey).delete();
        }
    }
}
