/*
 * Replacement for the maker's library com.joy.utils (not served), written from its callers:
 * random numbers.
 */
package com.joy.utils;

import java.util.Random;

public final class RandomUtil {

    private static final Random sRandom = new Random();

    private RandomUtil() {
    }

    /** A number from 0 (inclusive) to max (exclusive). */
    public static int getRandom(int max) {
        return max <= 0 ? 0 : sRandom.nextInt(max);
    }
}
