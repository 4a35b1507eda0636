/*
 * Stand-in for the census (usage statistics) SDK's setup: statistics go to the maker's service, so
 * this stand-in sends nothing; it keeps the settings CensusEvent.initCensus hands it.
 */
package com.torbelio.census;

import android.content.Context;

public final class CensusSetup {

    private static boolean testMode;
    private static boolean started;
    private static String channel = "";

    private CensusSetup() {
    }

    public static void setTestMode(Context context, boolean test) {
        testMode = test;
    }

    public static void init(Context context) {
        started = true;
    }

    public static void setChannel(Context context, String name) {
        channel = name;
    }
}
