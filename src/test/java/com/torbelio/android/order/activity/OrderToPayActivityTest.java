package com.torbelio.android.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.torbelio.android.hotel.ScreenText;
import com.torbelio.android.hotel.activity.order.HotelOrderDetailActivity;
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

/** Paying: the payment stand-in answers unpaid, so the cancel path shows the order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class OrderToPayActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void anUnpaidDealOrderShowsTheOrderStillToPayAndAnUnpaidHotelOrderItsDetail() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent payIntent = OrderToSubmitActivityTest.submitOrder(main);
        // The id is taken from the pay intent so that the detail screen is checked against the
        // order this run created, not a fixed one.
        String orderId = payIntent.getStringExtra("order_id");
        OrderToPayActivity pay = Robolectric.buildActivity(OrderToPayActivity.class, payIntent).setup().get();
        ScreenText.tap(pay.getWindow().getDecorView(), "支付宝支付");
        // The pay tap ends with the screen finishing, and only then is the next intent recorded,
        // so it is read after this wait.
        MainLooper.runUntil(pay::isFinishing);

        Intent detailIntent = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
        View shown = detail.getWindow().getDecorView();
        // The detail loads asynchronously; waiting on the status text means the order number and
        // amount checked next are already bound.
        MainLooper.runUntil(() -> ScreenText.of(shown).contains("订单状态：待支付"));
        // ¥540 is the adult weekend total picked in openOrderForm; submitOrder applies no coupon.
        assertTrue(ScreenText.joined(shown), ScreenText.of(shown).contains("订单号：" + orderId) && ScreenText.of(shown).contains("订单金额：¥540"));

        // A hotel order's pay link: unpaid, it goes to the hotel order's detail.
        assertTrue(UrlUtil.startActivityByHttpUrl(main, "planner://hotel/pay?order_id=7101"));
        Intent hotelPayIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelOrderToPayActivity.class.getName(), hotelPayIntent.getComponent().getClassName());
        HotelOrderToPayActivity hotelPay = Robolectric.buildActivity(HotelOrderToPayActivity.class, hotelPayIntent).setup().get();
        ScreenText.tap(hotelPay.getWindow().getDecorView(), "微信支付");
        MainLooper.runUntil(hotelPay::isFinishing);
        Intent hotelOrder = shadowOf(hotelPay).getNextStartedActivity();
        assertEquals(HotelOrderDetailActivity.class.getName(), hotelOrder.getComponent().getClassName());
        assertEquals("7101", hotelOrder.getStringExtra("id"));
    }
}
