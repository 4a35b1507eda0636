package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.EventInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older place detail's place tab, hosted in the place detail screen that its code names, on a
 * place of a day that screen has loaded. (A class of its own: the place of a day is read through
 * the database first, which a JVM opens once.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PoiDetailBaseFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void placeTabShowsThePlaceAndKeepsTheLocationPickedOnTheMap() {
        DemoUser.logIn("kenji", "kenji123");
        EventInfo row = new EventInfo();
        row.id = "3502";
        row.pid = "0";
        row.oneday_id = "3503";
        row.type = 1;
        row.cn_name = "宁曼路咖啡馆";
        Activity day = Screens.caller();
        PoiDetailActivity.startPoiDetailActivityFromOneDay(day, row.toPlanPoi(), "9005");
        PoiDetailActivity detail = Screens.opened(day);
        Screens.waitFor(detail.findViewById(R.id.recyclerview), "18.7996");
        View tab = Screens.hostTab(detail, PoiDetailBaseFragment.newInstance(detail, detail.mPlanPoi, 0));

        // A place the user made has no address: its row shows the coordinates and asks what to do.
        Screens.waitFor(tab, "18.7996");
        Screens.tap(Screens.shown(tab, R.id.rlAddress));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.shows(dialog, "修改坐标或者跳转其它地图导航?"));
        Screens.tap(dialog.findViewById(R.id.tvCancel));

        Intent mapRequest = shadowOf(detail).peekNextStartedActivityForResult().intent;
        CustomLatLngActivity map = Screens.opened(detail);
        MapView mapView = map.findViewById(R.id.mapView);
        mapView.getMap().performMapClick(new LatLng(18.7880, 98.9850));
        Toolbar bar = map.findViewById(R.id.toolbar_actionbar);
        MainLooper.runUntil(() -> bar.getSubtitle() != null && bar.getSubtitle().length() > 0);
        shadowOf(map).clickMenuItem(R.id.save);
        shadowOf(detail).receiveResult(mapRequest, Activity.RESULT_OK, shadowOf(map).getResultIntent());

        MainLooper.runUntil(() -> server("plan/poi/detail", "id", "3502", "oauth_token", "kenji-token-1003").contains("\"lat\": 18.788"));
        Screens.waitFor(tab, "18.788");
    }


    private static String server(String path, String... params) {
        try {
            return Screens.server(path, params);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
