/*
 * Walks the deal booking flow screen by screen and provides openOrderForm and submitOrder, which
 * the pay tests reuse to create a fresh deal order. Each screen is built from the intent its
 * predecessor recorded, and each step that depends on a server reply waits on visible text. The
 * test claims a coupon on deal 601 and applies it on the form through CouponAvaliableListActivity.
 * It checks that submitting without a contact name is refused on the form, then submits and finds
 * the new order pending at the discounted price when the deal is reopened.
 */
package com.torbelio.android.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.hotel.ScreenText;
import com.torbelio.android.order.activity.coupon.CouponAvaliableListActivity;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking a deal: the option picker, the order form with its price detail and coupon, the submit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class OrderToSubmitActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** From the deal's book button through the option picker to the order form of adult weekend tickets. */
    public static OrderToSubmitActivity openOrderForm(MainActivity main) {
        // Every call reopens deal 601 as a new screen, so anything done earlier in the same test,
        // such as a claimed coupon, is visible on the form it returns.
        OrderDealDetailActivity deal = OrderDealDetailActivityTest.openDeal(main, "601");
        deal.findViewById(R.id.order_type).performClick();
        Intent selectIntent = shadowOf(deal).getNextStartedActivity();
        OrderToSelectActivity select = Robolectric.buildActivity(OrderToSelectActivity.class, selectIntent).setup().get();
        View picker = select.getWindow().getDecorView();
        // The option list arrives from the server; tapping before 成人票 is shown would find no row
        // to tap.
        MainLooper.runUntil(() -> ScreenText.of(picker).contains("成人票"));
        ScreenText.tap(picker, "成人票");
        ScreenText.tap(picker, "周末");
        // Ticket type, then day, gives the ¥540 total; checking it on the picker catches a wrong
        // price before the form is opened.
        assertEquals("¥540", ((TextView) select.findViewById(R.id.tv_money)).getText().toString());
        select.findViewById(R.id.bt_order_submit).performClick();

        Intent formIntent = shadowOf(select).getNextStartedActivity();
        OrderToSubmitActivity form = Robolectric.buildActivity(OrderToSubmitActivity.class, formIntent).setup().get();
        // The form shows the amount without the currency sign; waiting for 540 confirms the form
        // priced the same option.
        MainLooper.runUntil(() -> "540".equals(((TextView) form.findViewById(R.id.tv_money)).getText().toString()));
        return form;
    }

    /** Books adult weekend tickets as demo and returns the pay screen's intent. */
    public static Intent submitOrder(MainActivity main) {
        OrderToSubmitActivity form = openOrderForm(main);
        field(form, "姓名").setText("Demo Traveller");
        form.findViewById(R.id.tvSubmitOrder).performClick();
        // The wait only peeks, so the pay intent is still queued when it is taken and returned.
        MainLooper.runUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        return shadowOf(form).getNextStartedActivity();
    }

    private static EditText field(Activity form, String hint) {
        // Contact fields are matched by their visible hint anywhere under flContactInfo, not by
        // id.
        return find(form.findViewById(R.id.flContactInfo), hint);
    }

    private static EditText find(View view, String hint) {
        // String.valueOf turns a null hint into the text "null", so a field without a hint never
        // matches a real hint.
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no matching field in this subtree; for callers of field, a missing field
        // surfaces as a NullPointerException at setText.
        return null;
    }

    @Test
    public void theServerPricesThePickedOptionLessTheCouponAndKeepsTheOrder() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A coupon claimed on the deal.
        OrderDealDetailActivity deal = OrderDealDetailActivityTest.openDeal(main, "601");
        ScreenText.tap(deal.getWindow().getDecorView(), "领券");
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView couponRows = ScreenText.first(coupons.getWindow().getDecorView(), RecyclerView.class);
        ScreenText.layOut(couponRows);
        couponRows.getChildAt(0).performClick();
        MainLooper.runUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        OrderToSubmitActivity form = openOrderForm(main);
        String shown = ScreenText.joined(form.getWindow().getDecorView());
        // 1张可用 shows that the coupon just claimed is offered on the form, and the contact phone is
        // already filled in.
        assertTrue(shown, shown.contains("成人票 周末") && shown.contains("1张可用") && shown.contains("13800000001"));

        form.findViewById(R.id.rlUseCoupon).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        // startActivityForResult is recorded by Robolectric in both the for-result queue and the
        // plain started queue, so the plain queue is drained too; otherwise the null check after
        // the refused submit would fail.
        shadowOf(form).getNextStartedActivity();
        assertEquals(CouponAvaliableListActivity.class.getName(), asked.intent.getComponent().getClassName());
        CouponAvaliableListActivity list = Robolectric.buildActivity(CouponAvaliableListActivity.class, asked.intent).setup().get();
        ListView rows = (ListView) list.getContentView();
        MainLooper.runUntil(() -> rows.getCount() == 2);
        // Row 1 is the second of the two listed coupons; the list's result intent is then passed
        // to the form as if the list had finished.
        shadowOf(rows).performItemClick(1);
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The total falls from 540 to 520, so the chosen coupon takes 20 off.
        MainLooper.runUntil(() -> "520".equals(((TextView) form.findViewById(R.id.tv_money)).getText().toString()));

        // No contact name: the form stops the order with its own message.
        form.findViewById(R.id.tvSubmitOrder).performClick();
        // The missing-name check runs on the form without a request, so the toast is read at once
        // and no pay screen is started.
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        field(form, "姓名").setText("Demo Traveller");
        // Runs the main-thread work pending from the text change before the submit reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tvSubmitOrder).performClick();
        MainLooper.runUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderToPayActivity.class.getName(), pay.getComponent().getClassName());
        String orderId = pay.getStringExtra("order_id");
        // Only a non-empty id is required here; its value is matched against the deal's order list
        // below.
        assertTrue(orderId, orderId.length() > 0);

        // The deal now shows the order, and the coupon is used up.
        OrderDealDetailActivity again = OrderDealDetailActivityTest.openDeal(main, "601");
        again.findViewById(R.id.order_type).performClick();
        String orders = ScreenText.joined(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Once the deal has an order, the book button opens a dialog listing its orders; the line
        // must carry the new id, the pending status, and the 520 total after the coupon.
        assertTrue(orders, orders.contains("订单" + orderId + " 待支付 ¥520"));
    }
}
