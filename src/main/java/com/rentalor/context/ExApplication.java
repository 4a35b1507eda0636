package com.rentalor.context;

import android.app.Application;
import android.content.Context;

/**
 * Base application: keeps the application context for code that has no Context of its own
 * (broadcasts from the HTTP listeners, the reply cache, toasts).
 */
public class ExApplication extends Application {

    private static Context sContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sContext = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
