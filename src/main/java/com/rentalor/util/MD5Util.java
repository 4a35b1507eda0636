package com.rentalor.util;

import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5Util {

    public static String md5(String text) {
        if (text == null) {
            text = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account check value sent with login/register requests: md5 of the two parts joined. */
    public static String getAccountS(String first, String second) {
        return md5(TextUtil.filterNull(first) + TextUtil.filterNull(second));
    }
}
