/*
 * Drives an opened push message through the app in two hops. clicked() broadcasts the message the
 * way the push service hands it over and captures the activity the receiver starts. openedBy()
 * builds MainActivity from that intent and captures what MainActivity starts in turn. The tests
 * check the second hop for a planner app link, a web page and a planner link with another host,
 * and the first two tests also check that the message id is carried along.
 */
package com.torbelio.android.plan.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.main.WeatherDetailActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A Xiaomi push message the user opens reaches the receiver the manifest declares, which
 * opens MainActivity with the message's link and id; MainActivity opens the screen it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class QyerPushMessageReceiverTest {

    /**
     * JUnit runs this once, before any test in the class, so the server is already up when the
     * first message is sent.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void anOpenedAppMessageOpensTheScreenOfItsType() {
        // The content is JSON whose uri field holds the link. Here it uses the planner scheme with
        // host weather and query id=9, which the second hop turns into the weather screen with
        // plan id 9.
        Intent push = clicked("x1", "{\"uri\":\"planner://weather?id=9\"}");
        assertEquals(MainActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("x1", push.getStringExtra(MainActivity.EXTRA_STRING_MESSAGE_ID));

        Intent weather = openedBy(push);
        assertEquals(WeatherDetailActivity.class.getName(), weather.getComponent().getClassName());
        assertEquals("9", weather.getStringExtra(WeatherDetailActivity.KEY_PLAN_ID));
    }

    @Test
    public void anOpenedLinkMessageOpensThePage() {
        // A plain web link, unlike the planner scheme, is handed whole to the web browser screen
        // under the KEY_URL extra.
        String page = "https://m.planner.example/u/lm-order";
        Intent push = clicked("x2", "{\"uri\":\"" + page + "\"}");
        assertEquals("x2", push.getStringExtra(MainActivity.EXTRA_STRING_MESSAGE_ID));

        Intent web = openedBy(push);
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("KEY_URL"));
    }

    @Test
    public void anOpenedLinkOfAnotherPlannerHostGoesToTheDeepLinks() {
        // A planner link whose host is not weather is not opened by MainActivity itself. It is
        // passed on unchanged as the data of DeepLinksActivity's intent.
        Intent links = openedBy(clicked("x3", "{\"uri\":\"planner://links/plan/list\"}"));
        assertEquals(DeepLinksActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("planner://links/plan/list", links.getDataString());
    }

    /** The push service hands the opened message to the app's receiver; returns what it started. */
    private static Intent clicked(String id, String content) {
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessage message = new MiPushMessage();
        message.setMessageId(id);
        message.setTitle("Planner");
        message.setContent(content);
        // setPackage restricts the broadcast to this app, so only its own receiver for
        // ACTION_RECEIVE_MESSAGE gets the message, which is sent under KEY_MESSAGE.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        // Robolectric delivers the broadcast on the main looper. Idling the looper runs the
        // receiver before the started activity is read; without it, getNextStartedActivity would
        // find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent openedBy(Intent push) {
        // setup() runs create, start and resume, during which MainActivity reads the push extras.
        // The idle then runs anything it posted before reading what it started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
