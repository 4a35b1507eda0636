/*
 * Sets up a statistics backend once per process. initCensus writes an init flag to private shared
 * preferences, then uses the chosen State to switch test mode and logging on CensusSetup and
 * CensusLogger. It then initializes CensusSetup and sets a fixed channel name. putUid stores a
 * user id under the "uid" key of a Bundle.
 */
package com.torbelio.census;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.torbelio.census.CensusLogger;

public abstract class CensusEvent {

    public enum State {
        测试, 正式_无Log, 正式_带Log
    }

    static String prefsName = "CensusEvent_Data";

    private static boolean initialized = false;

    public static void putUid(Bundle data, String uid) {
        data.putString("uid", uid);
    }

    // Runs the setup only once; later calls return false.
    public static boolean initCensus(Context context, State state) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The flag lives in memory, so each app launch runs the setup once.
        if (initialized == false) {
            initialized = true;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("init", true);
            editor.commit();
        }
        else {
            return false;
        }
        // The flag is set before this switch, so a null state throws a NullPointerException here
        // yet still makes later calls return false.
        switch (state) {
            case 测试:
                CensusSetup.setTestMode(context, true);
                CensusLogger.setLogEnabled(true);
                break;
            case 正式_无Log:
                CensusSetup.setTestMode(context, false);
                CensusLogger.setLogEnabled(false);
                break;
            case 正式_带Log:
                CensusSetup.setTestMode(context, false);
                CensusLogger.setLogEnabled(true);
                break;
            default:
                break;
        }
        // Init runs only after test mode and logging are chosen.
        CensusSetup.init(context);
        CensusSetup.setChannel(context, "qyer-plan");
        return true;
    }

}
