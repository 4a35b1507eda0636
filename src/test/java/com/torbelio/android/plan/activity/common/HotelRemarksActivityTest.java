/*
 * One test opens the hotel of day row 3021 in plan 9002 and taps its remark row. A booking number
 * entered in the remarks screen is saved when the screen is left by its toolbar navigation, and
 * must then show in the detail list and in the server's hotel record. The remark is then reopened
 * and deleted through the menu and its confirm, after which the server holds an empty booking
 * number and an empty spend.
 */
package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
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

/** The user's remark on a hotel of a day: the booking number is saved to the plan, then the remark is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class HotelRemarksActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test of the class, so the screens' requests have a server to reach.
        StandInServer.start();
    }

    @Test
    public void bookingNumberIsSavedAndTheRemarkDeleted() throws Exception {
        DemoUser.logIn();
        HotelDetailActivity detail = openHotel();
        View list = detail.findViewById(R.id.recyclerview);
        Screens.tap(Screens.shown(list, R.id.llRemark));
        HotelRemarksActivity remarks = Screens.opened(detail);
        ((EditText) remarks.findViewById(R.id.tvBookNum)).setText("BK-7788");
        // Leaving through the toolbar's navigation is what saves the remark; there is no separate
        // save step.
        Screens.tapToolbarNavigation(remarks);
        MainLooper.runUntil(remarks::isFinishing);
        // The remarks screen's result is handed back to the detail screen so its list refreshes,
        // which the next wait relies on.
        Screens.returnResult(detail, remarks);
        Screens.waitFor(list, "BK-7788");
        // The server is asked for row id 3021, not hotel id 2002, with the demo user's token. The
        // match includes the JSON's exact spacing.
        assertTrue(Screens.server("plan/hotel/detail", "id", "3021", "oauth_token", "demo-token-1001").contains("\"booking_number\": \"BK-7788\""));

        Screens.tap(Screens.shown(list, R.id.llRemark));
        remarks = Screens.opened(detail);
        // Delete asks for confirmation first, so the confirm button in the latest dialog is tapped
        // next.
        shadowOf(remarks).clickMenuItem(R.id.delete);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        MainLooper.runUntil(remarks::isFinishing);
        Screens.returnResult(detail, remarks);
        String saved = Screens.server("plan/hotel/detail", "id", "3021", "oauth_token", "demo-token-1001");
        // The response is passed as the failure message so a mismatch prints it in full. Deleting
        // the remark must clear both the booking number and the spend.
        assertTrue(saved, saved.contains("\"booking_number\": \"\"") && saved.contains("\"spend\": \"\""));
    }

    /**
     * Opens the hotel of day row 3021 from a day caller with an empty params helper. It waits for
     * a review so the list, remark row included, has been filled.
     */
    private static HotelDetailActivity openHotel() {
        EventInfo row = new EventInfo();
        row.id = "3021";
        row.pid = "2002";
        row.oneday_id = "3022";
        row.type = 2;
        row.cn_name = "北京胡同四合院客栈";
        Activity day = Screens.caller();
        HotelDetailActivity.startHotelDetailFromOneDay(day, "9002", row.toPlanHotel(), new HotelDetailParamsHelper());
        HotelDetailActivity detail = Screens.opened(day);
        Screens.waitFor(detail.findViewById(R.id.recyclerview), "Clean rooms and a good location");
        return detail;
    }
}
