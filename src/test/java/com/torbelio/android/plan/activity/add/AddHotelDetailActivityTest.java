package com.torbelio.android.plan.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.HotelDetail;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older hotel detail of the add screens: the hotel as the server has it, added to the day from its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AddHotelDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void leave() {
        DayScreens.closeAll();
    }

    @Test
    public void showsTheServersHotelAndAddsItToTheDay() {
        DemoUser.logIn();
        DayScreens.open(DayScreens.plan("9001"), 1);
        // As AddHotelDetailActivity.launch starts it: a hotel of the list, known by its id alone.
        Intent intent = new Intent().putExtra("HOTEL_DETAIL", new HotelDetail("2031")).putExtra("PLAN_ID", "9001");
        AddHotelDetailActivity detail = DayScreens.start(AddHotelDetailActivity.class, intent);
        Toolbar toolbar = DayScreens.find(detail.getWindow().getDecorView(), Toolbar.class);
        MainLooper.runUntil(() -> "东京新宿华盛顿酒店".equals(String.valueOf(toolbar.getTitle())));
        assertEquals("Shinjuku Washington Hotel", String.valueOf(toolbar.getSubtitle()));
        // Uber's estimate for the hotel (the stand-in's car waits at the city centre).
        MainLooper.runUntil(() -> ((TextView) detail.findViewById(R.id.tvUber)).getText().toString().matches("Uber \\d+分钟"));

        toolbar.performClick();
        AddHotelChoseDateActivity dates = DayScreens.next(detail, AddHotelChoseDateActivity.class);
        dates.findViewById(R.id.btAddBottom).performClick();
        MainLooper.runUntil(dates::isFinishing);
        assertTrue(DayScreens.names(DayScreens.day("9001", 1)).contains("东京新宿华盛顿酒店"));
    }
}
