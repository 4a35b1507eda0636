package com.torbelio.android.plan;

import com.facebook.soloader.SoLoader;

/** The program's application; Robolectric has no native library folder for Fresco's loader. */
public class TestQyerApplication extends QyerApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
