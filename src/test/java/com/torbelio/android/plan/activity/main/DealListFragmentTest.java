/*
 * Tests the deal list that PlanDealListActivity shows for a plan's city. The screen is started
 * through its static starter from a bare host, and the host's recorded intent builds the real
 * screen. The first test waits for six deals, opens the type filter, picks a type in
 * DealFilterActivity and hands that activity's result back by hand, then expects a narrowed list
 * and a deal page. The second test passes an empty city and expects the no-city toast.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.order.activity.OrderDealDetailActivity;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.MainScreen;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.DealDetail;
import com.torbelio.android.plan.bean.PlanDeal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The plan's deals: the full list a deal kind opens, its type filter, and a deal's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class DealListFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void dealsOfACityFilterByTypeAndOpenADeal() {
        MainScreen.open();
        FragmentActivity planScreen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first argument is the city, here 8; the second test passes an empty string in the
        // same place.
        PlanDealListActivity.startPlanDetailListActivity(planScreen, "8", new PlanDeal(), null, null, "9001");
        PlanDealListActivity deals = Robolectric.buildActivity(PlanDealListActivity.class, shadowOf(planScreen).getNextStartedActivity()).setup().get();
        RecyclerView list = MainScreen.firstOf(deals.findViewById(R.id.frContent), RecyclerView.class);
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) list.getAdapter();
        // The city has six deals before any type is picked.
        MainLooper.runUntil(() -> rows.getCount() == 6);

        deals.findViewById(R.id.rlSpinner2).performClick();
        // The one-slot array lets the lambda keep the intent it pops. runUntil repeats until the
        // started intent is the filter screen, discarding any other activity started first.
        Intent[] started = {null};
        MainLooper.runUntil(() -> (started[0] = shadowOf(deals).getNextStartedActivity()) != null
                && DealFilterActivity.class.getName().equals(started[0].getComponent().getClassName()));
        Intent pick = started[0];
        DealFilterActivity filter = Robolectric.buildActivity(DealFilterActivity.class, pick).setup().get();
        // One type is picked by a tap: the reset and confirm buttons are hidden.
        assertFalse(filter.findViewById(R.id.tvReset).isShown() || filter.findViewById(R.id.tvConfirm).isShown());
        // findViewHolderForAdapterPosition finds only holders that have been laid out, so the
        // filter's list is measured and laid out at 1080x1920 before a row is reached.
        RecyclerView kinds = ((com.jude.easyrecyclerview.EasyRecyclerView) filter.findViewById(R.id.recyclerview)).getRecyclerView();
        kinds.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        kinds.layout(0, 0, 1080, 1920);
        // Tapping the third option in row 1 picks a type and sets the filter's result right away,
        // since no confirm button is shown.
        kinds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvFilter3).performClick();
        // The filter's result code and intent are passed back to the deal list by hand, using the
        // same intent that started the filter.
        shadowOf(deals).receiveResult(pick, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Two deals of the picked type remain, and the type label shows that type's name.
        MainLooper.runUntil(() -> rows.getCount() == 2);
        assertEquals("东京迪士尼乐园1日门票", ((DealDetail) rows.getItem(0)).getTitle());
        assertEquals("东京迪士尼乐园一日券", ((DealDetail) rows.getItem(1)).getTitle());
        assertEquals("景点门票", ((TextView) deals.findViewById(R.id.tvTypeFilter)).getText().toString());

        // The first deal comes right after the header rows.
        MainScreen.tapRow(list, rows.getHeaderCount());
        // A deal's link is one of the deal module's own: its detail screen opens.
        Intent page = shadowOf(deals).getNextStartedActivity();
        assertEquals(OrderDealDetailActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void dealsWithoutACitySayNoCityIsChosen() {
        MainScreen.open();
        FragmentActivity planScreen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlanDealListActivity.startPlanDetailListActivity(planScreen, "", new PlanDeal(), null, null, "9001");
        Activity deals = Robolectric.buildActivity(PlanDealListActivity.class, shadowOf(planScreen).getNextStartedActivity()).setup().get();
        // The toast is posted to the looper, so the looper is idled before the toast's text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(deals.getString(R.string.error_param_error_no_city), ShadowToast.getTextOfLatestToast());
    }
}
