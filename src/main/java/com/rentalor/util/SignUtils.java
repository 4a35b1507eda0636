package com.rentalor.util;

/**
 * The account check value the login request carries (the same value as MD5Util.getAccountS).
 */
public class SignUtils {

    public static String sign(String username, String password) {
        return MD5Util.getAccountS(username, password);
    }
}
