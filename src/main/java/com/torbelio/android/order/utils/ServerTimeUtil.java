package com.torbelio.android.order.utils;

/**
 * The server's clock, in seconds: the device clock corrected by the offset last learned from a
 * server answer.
 */
public class ServerTimeUtil {

    private static final ServerTimeUtil INSTANCE = new ServerTimeUtil();

    private long offsetSeconds;

    public static ServerTimeUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Learns the offset from a server time in seconds.
     */
    public void setServerTime(long serverSeconds) {
        offsetSeconds = serverSeconds - System.currentTimeMillis() / 1000L;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis() / 1000L + offsetSeconds;
    }
}
