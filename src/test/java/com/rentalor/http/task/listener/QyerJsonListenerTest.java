package com.rentalor.http.task.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rentalor.activity.HttpTaskExecuter;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.bean.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Replies of the app's servers: a token the server no longer knows logs the user out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class QyerJsonListenerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void tokenNotFoundIsBroadcastAndTheReceiverLogsOut() {
        User user = new User();
        user.setUid("1001");
        user.setUserName("demo");
        user.setAccessToken("expired-token");
        QyerApplication.getUserManager().setUser(user);
        assertTrue(QyerApplication.getUserManager().isLogin());

        int[] failure = {0};
        new HttpTaskExecuter().executeHttpTask(1, MoreHttpUtil.getAppCookie(), new QyerJsonListener<String>(String.class) {
            @Override
            public void onTaskResult(String data) {
            }

            @Override
            public void onTaskFailed(int code, String info) {
                failure[0] = code;
            }
        });
        MainLooper.runUntil(() -> failure[0] != 0);
        assertEquals(QyerJsonListener.ERROR_USER_TOKEN_NOT_FIND, failure[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("logged out", QyerApplication.getUserManager().isLogin());
    }
}
