/*
 * Covers the deal detail screen and provides openDeal, which the order tests reuse to reach a
 * loaded deal. The first test opens deal 601 as the demo user and checks the rendered text. It
 * then favourites the deal, claims a coupon twice, follows the low-price link into
 * OrderToSelectActivity, and reopens the deal to see it marked as a favourite. Every server-backed
 * step waits on a toast or on screen text. The second test builds a DealExcelViewHolder on a plain
 * Activity and checks that the row with status 3 ignores touches while the other row reports its
 * tag name.
 */
package com.torbelio.android.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.hotel.ScreenText;
import com.torbelio.android.order.adapter.holder.DealExcelViewHolder;
import com.torbelio.android.order.adapter.holder.DealHolderClickActions;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.bean.deal.DealExcl;
import com.torbelio.android.order.bean.deal.DealLowPrice;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.DealDetailWebActivity;
import com.torbelio.android.plan.activity.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A deal opened from a plan screen's deal link: its detail, favourite, coupons and low price. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class OrderDealDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** Opens the deal the way the plan screens do, through its web link. */
    public static OrderDealDetailActivity openDeal(Activity from, String dealId) {
        // DealDetailWebActivity.startActivity must turn the deal URL into a start of
        // OrderDealDetailActivity, which the class-name check asserts; that recorded intent is
        // then built into a real activity.
        DealDetailWebActivity.startActivity(from, "https://m.deals.example/z/deal/" + dealId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(OrderDealDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDealDetailActivity deal = Robolectric.buildActivity(OrderDealDetailActivity.class, intent).setup().get();
        View root = deal.getWindow().getDecorView();
        // The low-price label appears only after the deal has loaded, so callers get a filled
        // screen; the text is fixed, so callers must pass a deal whose lowest price reads this
        // way, or the wait's condition is never met.
        MainLooper.runUntil(() -> shown(root).contains("最低¥320起"));
        return deal;
    }

    static String shown(View root) {
        // Layout comes before reading so that RecyclerView rows, which are created on layout, are
        // included in the joined text.
        ScreenText.layOut(root);
        return ScreenText.joined(root);
    }

    @Test
    public void showsTheDealAndTakesAFavouriteACouponAndTheLowPrice() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderDealDetailActivity deal = openDeal(main, "601");
        View root = deal.getWindow().getDecorView();
        String shown = shown(root);
        // The assertion message is the whole screen text, so a failing check shows what was
        // actually rendered.
        assertTrue(shown, shown.contains("东京迪士尼乐园1日门票") && shown.contains("¥320起") && shown.contains("Sakura Travel"));
        assertTrue(shown, shown.contains("满300减20、满1000减50") && shown.contains("Quick entry with the e-ticket, no queue at the gate."));

        deal.findViewById(R.id.tvCollect).performClick();
        // The expected toast comes from the app's string resource, so the wait follows any change
        // to that text.
        MainLooper.runUntil(() -> deal.getString(R.string.qyorder_deal_add_favorite_success).equals(ShadowToast.getTextOfLatestToast()));

        // Coupons: the first claim succeeds, a second one is refused by the server.
        ScreenText.tap(root, "领券");
        // The dialog is read right after the tap, so the tap must show it synchronously; its list
        // needs a layout pass before child 0 exists.
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView couponRows = ScreenText.first(coupons.getWindow().getDecorView(), RecyclerView.class);
        ScreenText.layOut(couponRows);
        couponRows.getChildAt(0).performClick();
        MainLooper.runUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        couponRows.getChildAt(0).performClick();
        // Each wait matches a different toast text, so this second wait cannot be satisfied by the
        // first claim's toast still being the latest.
        MainLooper.runUntil(() -> "你已经领过这张券了".equals(ShadowToast.getTextOfLatestToast()));

        // The low price: its dialog buys the cheapest option.
        deal.findViewById(R.id.tvMinPriceGuide).performClick();
        Dialog lowPrice = ShadowDialog.getLatestDialog();
        android.widget.TextView buy = lowPrice.findViewById(R.id.tvText);
        // The buy text starts with the same lowest price shown on the deal screen, followed by the
        // buy link.
        assertTrue(buy.getText().toString(), buy.getText().toString().startsWith("最低¥320起 去购买"));
        Spanned link = (Spanned) buy.getText();
        // The link is a ClickableSpan inside the text, so it is fired by calling onClick on the
        // first span found over the whole text.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(buy);
        Intent select = shadowOf(deal).getNextStartedActivity();
        assertEquals(OrderToSelectActivity.class.getName(), select.getComponent().getClassName());
        DealLowPrice low = (DealLowPrice) select.getSerializableExtra("low_price");
        // The cheapest option is passed to OrderToSelectActivity as the serializable low_price
        // extra; its product id identifies which option was chosen.
        assertEquals("60121", low.getLowtaginfo().getProduct_info().getId());

        // Opened again, the deal is a favourite.
        OrderDealDetailActivity again = openDeal(main, "601");
        // The reopened screen's favourite label shows the already-collected string, so the
        // favourite set on the first screen persists across screens.
        assertEquals(deal.getString(R.string.qyorder_collect_already), ((android.widget.TextView) again.findViewById(R.id.tvCollect)).getText().toString());
    }

    @Test
    public void anOfferRowThatIsOffTakesNoTap() {
        // No server or login is involved here: the holder is built directly and given its data in
        // code.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> tapped = new ArrayList<>();
        DealHolderClickActions actions = new DealHolderClickActions() {
            @Override public void onLowPriceClick() { }
            // Only onExclItemClick records anything, in click order, so the final list shows
            // exactly which rows reacted.
            @Override public void onExclItemClick(DealDetail.AppExclBean appExclBean) { tapped.add(appExclBean.getTag_name()); }
            @Override public void onDateClick() { }
            @Override public void onCommentClick() { }
            @Override public void onSupplierEntryClick() { }
        };
        DealExcelViewHolder holder = new DealExcelViewHolder(activity.getLayoutInflater().inflate(
                com.torbelio.order.R.layout.qyorder_item_deal_excel_container, null), activity, actions);
        DealDetail.AppExclBean off = new DealDetail.AppExclBean();
        off.setTag_name("已领完");
        // Only this row gets a status; the other keeps the bean's default.
        off.setStatus(3);
        DealDetail.AppExclBean on = new DealDetail.AppExclBean();
        on.setTag_name("领券");
        DealExcl excl = new DealExcl();
        excl.setAppExcl(Arrays.asList(off, on));
        // The test relies on one child row per bean in list order, so child 0 is the row with
        // status 3 and child 1 the 领券 row.
        holder.invalidateItemView(0, excl);
        activity.setContentView(holder.getItemView());
        ViewGroup rows = (ViewGroup) holder.getItemView();

        // The row with status 3 is touched first, so a tap it wrongly accepted would appear ahead
        // of 领券 in the recorded list.
        touch(rows.getChildAt(0));
        touch(rows.getChildAt(1));
        assertEquals(Arrays.asList("领券"), tapped);
    }

    private static void touch(View view) {
        // Real touch events are dispatched instead of calling performClick, so a disabled state or
        // touch listener on the row decides whether the tap counts.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // A view runs its click from a runnable posted on ACTION_UP, so the looper must run before
        // the tap is recorded.
        MainLooper.idle();
    }
}
