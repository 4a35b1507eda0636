package com.rentalor.utils;

/**
 * Whether a path is a web address: the SNS share editor's thumbnails, and the photo views and
 * editors, which load and delete server photos but not local files.
 */
public class FileUtils {

    public static boolean isHttpUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
}
