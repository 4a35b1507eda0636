package com.rentalor.utils;

/**
 * Paths of the SNS share editor: whether a path is a web address.
 */
public class FileUtils {

    public static boolean isHttpUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
}
