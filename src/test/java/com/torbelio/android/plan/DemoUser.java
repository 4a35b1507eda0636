package com.torbelio.android.plan;

import static org.junit.Assert.assertTrue;

import com.torbelio.android.plan.manager.user.LoginManager;

/** Logs a user of the stand-in server's seed in through the app's own login call. */
public final class DemoUser {

    private DemoUser() {
    }

    public static void logIn() {
        logIn("demo", "demo123");
    }

    public static void logIn(String name, String password) {
        boolean[] done = {false};
        QyerApplication.getUserManager().login(name, password, 1, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        MainLooper.runUntil(() -> done[0]);
        assertTrue(QyerApplication.getUserManager().isLogin());
    }
}
