/*
 * Stand-in for the census (usage statistics) SDK's logger: it records nothing and only keeps
 * whether logging was asked for.
 */
package com.torbelio.census;

public final class CensusLogger {

    private static boolean logEnabled;

    private CensusLogger() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
