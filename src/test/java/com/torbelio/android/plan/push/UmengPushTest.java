/*
 * Checks under Robolectric that an Umeng push message ends on the screen its link names. message()
 * builds the raw message JSON. tap() passes it through the app's message handler, reads the posted
 * notification and fires its content intent. offline() runs AccessOffLinePushActivity with the raw
 * body instead. Both paths yield an intent for MainActivity, which opened() delivers before
 * returning whatever MainActivity starts next. StandInServer is started once for the whole class
 * before any test.
 */
package com.torbelio.android.plan.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.add.TrafficEditActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.launcher.DeepLinksActivity;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.activity.main.WeatherDetailActivity;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.manager.lib.SDKManager;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * An Umeng push message is shown through the app's message handler; its tap (online, through
 * the click handler) or the offline-push screen opens MainActivity's push intent, which opens the
 * screen of the message's link with its ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class UmengPushTest {

    /**
     * Runs once before every test of the class, and nothing here stops it, so all tests share it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aShownMessageOpensTheScreenOfItsLinkWhenTapped() throws Exception {
        // The tap does not open the traffic screen directly: it yields MainActivity's push intent,
        // and the route is resolved only once MainActivity handles that intent.
        Intent push = tap(message("m1", "Your train is late", "planner://trafficlate?id=31"));
        assertEquals(MainActivity.class.getName(), push.getComponent().getClassName());

        // Passing null makes opened() check the intent given at build time rather than deliver a
        // new one.
        Intent traffic = opened(Robolectric.buildActivity(MainActivity.class, push).setup(), null);
        assertEquals(TrafficEditActivity.class.getName(), traffic.getComponent().getClassName());
        assertEquals("31", traffic.getStringExtra("trafficId"));
        // The "trafficlate" route gives the same screen as "traffic" but sets isDelay to true.
        assertTrue(traffic.getBooleanExtra("isDelay", false));
    }

    @Test
    public void eachRouteOfAnOfflineMessageOpensItsScreen() throws Exception {
        Intent first = offline(message("m2", "Traffic", "planner://traffic?id=41"));
        // One MainActivity receives every later push through newIntent, so these checks also cover
        // pushes reaching an activity that is already running.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, first).setup();
        Intent traffic = opened(main, null);
        assertEquals(TrafficEditActivity.class.getName(), traffic.getComponent().getClassName());
        assertEquals("41", traffic.getStringExtra("trafficId"));
        // The default is true, so this passes only when isDelay is present and set to false.
        assertFalse(traffic.getBooleanExtra("isDelay", true));

        Intent partner = opened(main, offline(message("m3", "A new partner", "planner://partner?id=12")));
        assertEquals(PlanDetailActivity.class.getName(), partner.getComponent().getClassName());
        // For a partner link the id does not travel as a string: it arrives as the id of a
        // serialized Plan.
        assertEquals("12", ((Plan) partner.getSerializableExtra(PlanDetailActivity.KEY_PLAN_EXTRA)).getId());

        Intent weather = opened(main, offline(message("m4", "Rain tomorrow", "planner://weather?id=7")));
        assertEquals(WeatherDetailActivity.class.getName(), weather.getComponent().getClassName());
        assertEquals("7", weather.getStringExtra(WeatherDetailActivity.KEY_PLAN_ID));

        // A plain https link opens the in-app browser with the whole address under KEY_URL.
        String page = "https://m.planner.example/z/travelgroup/";
        Intent web = opened(main, offline(message("m5", "Travel groups", page)));
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("KEY_URL"));

        // A "links" path goes to DeepLinksActivity unchanged, as the intent's data, query
        // included.
        String link = "planner://links/plan/trip/12?uid=1002";
        Intent deep = opened(main, offline(message("m6", "A plan for you", link)));
        assertEquals(DeepLinksActivity.class.getName(), deep.getComponent().getClassName());
        assertEquals(link, deep.getDataString());

        // Place and hotel links open nothing from a push.
        assertNull(opened(main, offline(message("m7", "A place", "planner://poi?id=3"))));
    }

    @Test
    public void aMessageWithoutALinkOpensOnlyTheMainScreen() throws Exception {
        Intent push = tap(message("m8", "Hello", null));
        assertEquals(MainActivity.class.getName(), push.getComponent().getClassName());
        // With no url the custom field is "{}", and MainActivity's intent carries no link extra.
        assertNull(push.getStringExtra(MainActivity.EXTRA_STRING_INTENT_URL));
        assertNull(opened(Robolectric.buildActivity(MainActivity.class, push).setup(), null));
    }

    /**
     * Builds the JSON the SDK delivers: msg_id, plus a body with title, text, after_open
     * "go_custom" and custom. Custom is stored as a JSON string, not a nested object, and holds
     * only url. A null url leaves it as "{}".
     */
    private static UMessage message(String id, String title, String url) throws Exception {
        JSONObject custom = new JSONObject();
        if (url != null) {
            custom.put("url", url);
        }
        JSONObject body = new JSONObject().put("title", title).put("text", title).put("after_open", "go_custom")
                .put("custom", custom.toString());
        return new UMessage(new JSONObject().put("msg_id", id).put("body", body));
    }

    /** The SDK hands the message to the app's handler (set at start, after consent); the user taps it. */
    private static Intent tap(UMessage message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Must come before the handler lookup below.
        SDKManager.init();
        PushAgent.getInstance(app).getMessageHandler().dealWithNotificationMessage(app, message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under msg_id.hashCode(), so the test requires the handler
        // to post it under that id.
        Notification shown = shadowOf(manager).getNotification(message.msg_id.hashCode());
        assertEquals(message.title, shown.extras.getString(Notification.EXTRA_TITLE));
        PendingIntent open = shown.contentIntent;
        open.send();
        // send() only queues the start; idling the main looper delivers it before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the next read sees only later
        // starts.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A message of the phone maker's channel opens the offline-push screen with its body. */
    private static Intent offline(UMessage message) {
        // The screen gets the whole raw message as one JSON string under "body".
        Intent intent = new Intent().putExtra("body", message.getRaw().toString());
        AccessOffLinePushActivity screen = Robolectric.buildActivity(AccessOffLinePushActivity.class, intent).setup().get();
        // The screen must finish itself once it has forwarded the push.
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The screen MainActivity opens for its push intent (a new one when it runs already). */
    private static Intent opened(ActivityController<MainActivity> main, Intent push) {
        // A non-null push goes through newIntent, the path taken by a running MainActivity.
        if (push != null) {
            main.newIntent(push);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when MainActivity starts nothing, as for the place link above.
        return shadowOf(main.get()).getNextStartedActivity();
    }
}
