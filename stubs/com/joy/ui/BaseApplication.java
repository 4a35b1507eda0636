/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * the application whose context code without a Context of its own uses.
 */
package com.joy.ui;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.joy.http.JoyHttp;

public class BaseApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /** This application's context; when the app's Application is another class, the running one's. */
    public static Context getContext() {
        if (sContext == null) {
            sContext = JoyHttp.getContext();
        }
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    sContext = (Context) app;
                }
            } catch (Exception ignored) {
                // no running application
            }
        }
        return sContext;
    }

    public static Resources getAppResources() {
        Context context = getContext();
        return context == null ? Resources.getSystem() : context.getResources();
    }
}
