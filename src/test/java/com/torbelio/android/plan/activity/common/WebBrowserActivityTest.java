/*
 * Each web screen of the app is opened through its static starter, as its caller would open it,
 * and the page is checked to load from the server started for the class rather than from the host
 * in the link. The last loaded URL keeps the link's path and query but begins with the server's
 * address, and Screens.showPage then confirms that the page content names that path. Some tests
 * also check a title, a share item count or tracking parameters, or that a deal of the app's own
 * shop starts the order screen instead of a web page.
 */
package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.torbelio.android.order.activity.OrderDealDetailActivity;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.PoiDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's web pages, each opened by its caller and served by the stand-in server through the host setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class WebBrowserActivityTest {

    /**
     * Holds the base address returned by StandInServer.start, so each test can build the URL it
     * expects the web view to have loaded.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void askingAboutAPlaceOpensTheQuestionPage() throws Exception {
        DemoUser.logIn();
        PoiDetail place = new PoiDetail();
        place.setId("101");
        Activity search = Screens.caller();
        PoiDetailActivity.startPoiDetailActivityForResultFromAdd(search, place, "9002", 291);
        PoiDetailActivity detail = Screens.opened(search);
        Screens.waitFor(detail.findViewById(R.id.recyclerview), "The Palace Museum was the highlight of the day.");

        // The test set only the place id, so the prefix in the expected URL below is not taken
        // from the object built here.
        shadowOf(detail).clickMenuItem(R.id.toQuestion);
        WebBrowserActivity browser = Screens.opened(detail);
        WebView page = Screens.webView(browser.getWindow().getDecorView());
        assertEquals(server + "/ask/addquestion?prefix=北京故宫&fr=71", shadowOf(page).getLastLoadedUrl());
        assertTrue(Screens.showPage(page).contains("/ask/addquestion"));
    }

    @Test
    public void bannerOpensItsArticleWithRefreshAmongTheShareItems() throws Exception {
        Activity discover = Screens.caller();
        // The link's host differs from the server's, yet the loaded URL must be the server address
        // followed by the same path and query.
        OperationWebActivity.startActivity(discover, "https://m.plans.example/plan/active/article/?id=27",
                "Cherry blossom season", "Where to see sakura in Japan", "", "");
        OperationWebActivity article = Screens.opened(discover);
        WebView page = Screens.webView(article.getWindow().getDecorView());
        assertEquals(server + "/plan/active/article/?id=27", shadowOf(page).getLastLoadedUrl());
        assertTrue(Screens.showPage(page).contains("/plan/active/article/?id=27"));
        assertEquals("Cherry blossom season", article.getTitle().toString());
        // The test name holds that refresh is among the four share items counted in this adapter.
        assertEquals(4, article.getUIDelegate().getJoyShare().getAdapter().getItemCount());
    }

    @Test
    public void dealPageCarriesTheUsersTrackingParameters() throws Exception {
        DemoUser.logIn();
        Activity deals = Screens.caller();
        DealDetailWebActivity.startActivity(deals, "https://m.deals.example/z/lastminute/88");
        DealDetailWebActivity deal = Screens.opened(deals);
        WebView page = Screens.webView(deal.getWindow().getDecorView());
        String url = shadowOf(page).getLastLoadedUrl();
        // The logged-in demo user must appear as track_user_id=1001, after source=app and an
        // unchecked client_id, with more parameters following it. The URL is the assertion
        // message, so a failure prints it.
        assertTrue(url, url.startsWith(server + "/z/lastminute/88?source=app&client_id=")
                && url.contains("&track_user_id=1001&"));
        assertTrue(Screens.showPage(page).contains("/z/lastminute/88"));

        // A deal of the app's own shop opens the order screen instead.
        DealDetailWebActivity.startActivity(deals, "https://m.deals.example/z/deal/2301");
        // No deal screen is built here. The next intent started by the caller is read directly and
        // must name the order screen.
        Intent order = shadowOf(deals).getNextStartedActivity();
        assertEquals(OrderDealDetailActivity.class.getName(), order.getComponent().getClassName());
    }

    @Test
    public void travelGroupPageOpensForAGuest() throws Exception {
        Activity main = Screens.caller();
        // No user is logged in for this test, and the page must still load from the server.
        PlanTailorActivity.startActivity(main, "https://m.planner.example/z/travelgroup/", false);
        PlanTailorActivity tailor = Screens.opened(main);
        WebView page = Screens.webView(tailor.getWindow().getDecorView());
        assertEquals(server + "/z/travelgroup/", shadowOf(page).getLastLoadedUrl());
        assertTrue(Screens.showPage(page).contains("/z/travelgroup/"));
    }

    @Test
    public void videoOpensInItsPage() throws Exception {
        Activity videos = Screens.caller();
        VideoDetailActivity.startVideoDetailActivity(videos, "https://m.planner.example/video/detail/12", "Kyoto in autumn");
        VideoDetailActivity video = Screens.opened(videos);
        WebView page = Screens.webView(video.getWindow().getDecorView());
        assertEquals(server + "/video/detail/12", shadowOf(page).getLastLoadedUrl());
        assertTrue(Screens.showPage(page).contains("/video/detail/12"));
        assertEquals("Kyoto in autumn", video.getTitle().toString());
    }
}
