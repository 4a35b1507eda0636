/*
 * Drives both pay screens through the success branch by installing an OrderService pay handler
 * that reports RESULT_SUCCESS at once for whatever order and pay way it receives. A deal order
 * made by OrderToSubmitActivityTest.submitOrder must then open OrderPaySuccessActivity with the
 * same order_id. Hotel order 7101 must open HotelOrderDetailActivity with id 7101. The handler is
 * static state, so it is cleared after each test.
 */
package com.torbelio.android.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torbelio.android.hotel.ScreenText;
import com.torbelio.android.hotel.activity.order.HotelOrderDetailActivity;
import com.torbelio.android.order.activity.HotelOrderToPayActivity;
import com.torbelio.android.order.activity.OrderPaySuccessActivity;
import com.torbelio.android.order.activity.OrderToPayActivity;
import com.torbelio.android.order.activity.OrderToSubmitActivityTest;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.payment.event.QYPayEvent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The paid path, which only a test reaches: it hands in a payment that answers paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class OrderServicePaidTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void unpaidAgain() {
        // Clearing the handler after each test keeps the paid answer from leaking into later tests
        // in the same process, such as the unpaid flow in OrderToPayActivityTest.
        OrderService.setPayHandler(null);
    }

    @Test
    public void aPaidDealOrderShowsThePaySuccessAndAPaidHotelOrderItsDetail() {
        // The lambda answers synchronously with the same orderId and payWay it was given and an
        // empty message string.
        OrderService.setPayHandler((activity, orderId, payWay, listener) ->
                listener.onPayResult(new QYPayEvent(orderId, payWay, QYPayEvent.RESULT_SUCCESS, "")));
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent payIntent = OrderToSubmitActivityTest.submitOrder(main);
        OrderToPayActivity pay = Robolectric.buildActivity(OrderToPayActivity.class, payIntent).setup().get();
        ScreenText.tap(pay.getWindow().getDecorView(), "支付宝支付");
        // A paid result ends with the pay screen finishing, so waiting on isFinishing ensures the
        // follow-up intent has already been started before it is read.
        MainLooper.runUntil(pay::isFinishing);
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(payIntent.getStringExtra("order_id"), success.getStringExtra("order_id"));

        HotelOrderToPayActivity.startActivity(main, "7101");
        // The intent that startActivity recorded on main is read back and built by hand, because
        // Robolectric records started activities rather than launching them.
        HotelOrderToPayActivity hotelPay = Robolectric.buildActivity(HotelOrderToPayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ScreenText.tap(hotelPay.getWindow().getDecorView(), "微信支付");
        MainLooper.runUntil(hotelPay::isFinishing);
        Intent hotelOrder = shadowOf(hotelPay).getNextStartedActivity();
        assertEquals(HotelOrderDetailActivity.class.getName(), hotelOrder.getComponent().getClassName());
        assertEquals("7101", hotelOrder.getStringExtra("id"));
    }
}
