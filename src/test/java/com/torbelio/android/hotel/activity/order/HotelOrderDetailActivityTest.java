package com.torbelio.android.hotel.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.ScreenText;
import com.torbelio.android.hotel.activity.detail.HotelDetailActivity;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.util.UrlUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A hotel order of the user, opened by its link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class HotelOrderDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    private static HotelOrderDetailActivity open(MainActivity main, String orderId) {
        // startActivityByHttpUrl must return true; the order id goes into the link as its id query
        // parameter.
        assertTrue(UrlUtil.startActivityByHttpUrl(main, "planner://user/hoteldetail?id=" + orderId));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HotelOrderDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheStoredOrderAndItsHotelOpensTheHotelsDetail() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotelOrderDetailActivity order = open(main, "7101");
        TextView orderId = order.findViewById(R.id.tvOrderId);
        // The order id appearing marks the order as loaded, so the rest of the text is read only
        // after this.
        MainLooper.runUntil(() -> "7101".equals(orderId.getText().toString()));

        // Joins all the text under rootLayout into one string for the contains checks.
        String shown = ScreenText.joined(order.findViewById(R.id.rootLayout));
        assertTrue(shown, shown.contains("东京浅草里士满酒店") && shown.contains("Twin Room"));
        assertTrue(shown, shown.contains("2026-04-03（当地时间） 共2晚") && shown.contains("￥24000"));
        assertTrue(shown, shown.contains("demo") && shown.contains("lina") && shown.contains("13800000001"));

        order.findViewById(R.id.rlNameDiv).performClick();
        Intent hotel = shadowOf(order).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        // The detail is opened with the hotel's own id, 2032, not the order id 7101.
        assertEquals("2032", hotel.getStringExtra("id"));
    }
}
