package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.GsonUtils;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main2.PoiDetailAskWidget;
import com.torbelio.android.plan.activity.main2.PoiDetailBaseFragment2;
import com.torbelio.android.plan.activity.user.LoginFragmentActivity;
import com.torbelio.android.plan.adapter.commom.PoiDetailDealRecyclerViewAdapter;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.PoiDetailDealData;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older place detail's review and deal tabs (and the main2 deal list and place card), each
 * hosted in the place detail screen that its code names, on the place that screen has loaded from
 * an add list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PoiDetailTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void reviewTabAsksALoggedOutUserToLogInThenShowsTheirOwnReview() {
        // Opened while logged out; the place list first shows another user's review of place 102.
        PoiDetailActivity detail = placeFromAList("102");
        Screens.waitFor(detail.findViewById(R.id.recyclerview), "Temple of Heaven was the highlight of the day.");
        View tab = Screens.hostTab(detail, PoiDetailCommentFragment.newInstance(detail, detail.mPlanPoi, 1));
        Screens.waitFor(tab, "Temple of Heaven was the highlight of the day.");

        // Tapping the empty own-review slot while logged out asks for the login screen for a
        // result.
        Screens.tap(Screens.shown(tab, R.id.llEmpty));
        Intent login = shadowOf(detail).peekNextStartedActivityForResult().intent;
        assertEquals(LoginFragmentActivity.class.getName(), login.getComponent().getClassName());
        // Logs in, then answers the login request with RESULT_OK as the login screen would.
        DemoUser.logIn();
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);

        // After the login result, the tab shows the user's own review row.
        MainLooper.runUntil(() -> Screens.laidOut(tab) && Screens.shown(tab, R.id.rlUserComment) != null);
        assertTrue(Screens.shows(Screens.shown(tab, R.id.rlUserComment), "Worth a visit, but Temple of Heaven gets busy at noon."));

        // The user's own review opens the editor; the edited text comes back to the tab.
        Screens.tap(Screens.shown(tab, R.id.rlUserComment));
        PoiDetailEditCommentActivity editor = Screens.opened(detail);
        ((EditText) editor.findViewById(R.id.etComment)).setText("Temple of Heaven: go before nine.");
        shadowOf(editor).clickMenuItem(R.id.submit);
        // Unlike the editor test's helper, this does not check the result code; only the returned
        // text is checked.
        MainLooper.runUntil(editor::isFinishing);
        Screens.returnResult(detail, editor);
        Screens.waitFor(tab, "Temple of Heaven: go before nine.");
    }

    @Test
    public void dealsTabListsTheDealsSoldInThePlacesCityAndOpensTheirPage() {
        PoiDetailActivity detail = placeFromAList("131");
        // Place 131 lies in Tokyo, and the tab lists that city's deals.
        View tab = Screens.hostTab(detail, PoiDetailDealFragment.newInstance(detail, detail.mPlanPoi));
        RecyclerView list = tab.findViewById(R.id.recyclerview);
        Screens.waitFor(tab, "东京迪士尼乐园1日门票");
        // Six deals of Tokyo and the footer that leads to all of them.
        assertEquals(6 + 1, list.getAdapter().getItemCount());

        // The footer opens the deals web page for the place, with its address in the "url" extra.
        Screens.tap(Screens.shown(tab, R.id.btnLoadMore));
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(DealDetailWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.deals.example/z/place/131", page.getStringExtra("url"));
    }

    @Test
    public void olderBaseTabOpensTheDealsPageFromADealRowAndTheAskCardCloses() throws Exception {
        PoiDetailActivity detail = placeFromAList("131");
        Bundle arguments = new Bundle();
        // Builds the tab's arguments from the data object of the server's deal answer for place
        // 131, parsed into the bean the fragment reads under "deal_data".
        String deals = new JSONObject(Screens.server("plan/lastminute/list_poi", "id", "131")).getJSONObject("data").toString();
        arguments.putSerializable("deal_data", GsonUtils.fromJson(deals, PoiDetailDealData.class));
        View tab = Screens.hostTab(detail, Fragment.instantiate(detail, PoiDetailBaseFragment2.class.getName(), arguments));
        PoiDetailDealRecyclerViewAdapter adapter = (PoiDetailDealRecyclerViewAdapter) ((RecyclerView) tab.findViewById(R.id.recyclerview)).getAdapter();
        // The rows are also given to the adapter directly.
        adapter.setDeals(((PoiDetailDealData) arguments.getSerializable("deal_data")).getList());
        Screens.waitFor(tab, "东京迪士尼乐园1日门票");

        // The footer is no deal; a deal row opens the page of the place's deals.
        Screens.tap(Screens.shown(tab, R.id.btnLoadMore));
        // In this tab, the footer starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Lays the tab out so the list has bound its rows before one is searched for by text.
        Screens.laidOut(tab);
        Screens.tap(Screens.rowShowing((RecyclerView) tab.findViewById(R.id.recyclerview), "东京迪士尼乐园1日门票").findViewById(R.id.llRoot));
        assertEquals("https://m.deals.example/z/place/131", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));

        // The ask card is built apart from any tab; closing it hides its whole view.
        PoiDetailAskWidget ask = new PoiDetailAskWidget(detail);
        Screens.tap(ask.getContentView().findViewById(R.id.ivClose));
        assertEquals(View.GONE, ask.getContentView().getVisibility());
    }

    /** The place detail as an add list opens it, once it has loaded the place. */
    private static PoiDetailActivity placeFromAList(String poiId) {
        PoiDetail place = new PoiDetail();
        place.setId(poiId);
        Activity list = Screens.caller();
        PoiDetailActivity.startPoiDetailActivityForResultFromAdd(list, place, "9002", 291);
        PoiDetailActivity detail = Screens.opened(list);
        // The name fills in only once the server's answer arrives, so an empty name means the
        // place has not loaded yet.
        MainLooper.runUntil(() -> detail.mPlanPoi.getPoiDetail().getName().length() > 0);
        return detail;
    }
}
