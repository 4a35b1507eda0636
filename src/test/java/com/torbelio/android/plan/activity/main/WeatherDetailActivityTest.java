/*
 * Opens WeatherDetailActivity the way a push does: startWeatherDetailActivity4Push is called from
 * a bare FragmentActivity, and the helper open builds the screen from the intent that call
 * started. One test waits for ten rows, then checks the first day row, the first monthly-average
 * row and that row's rendered high. Another test passes a plan id the server rejects and expects a
 * toast and a finished screen. The third runs BlurPaletteBitmapProcessor on a two-pixel bitmap
 * with a colour count of 0 and waits for a palette.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.palette.graphics.Palette;

import com.rentalor.adapter.ExAdapter;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.MainScreen;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.CityWeatherInfo;
import com.torbelio.android.plan.view.transformation.BlurPaletteBitmapProcessor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Weather of a plan's cities, opened by plan id as the plan's menu and a weather notification open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class WeatherDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void weatherShowsTheNextDaysAndTheMonthlyAverageOfEachCity() {
        WeatherDetailActivity weather = open("9001");
        ListView list = weather.findViewById(R.id.xListView);
        // The ListView wraps its adapter in a HeaderViewListAdapter. Unwrapping gives the
        // ExAdapter, so the positions used below carry no header offset.
        ExAdapter<?> rows = (ExAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // A title row and three days for Tokyo and Kyoto, then a title row and each city's month.
        MainLooper.runUntil(() -> rows.getCount() == 10);
        // Position 0 is the first title row, so position 1 is the first city's first day.
        CityWeatherInfo first = (CityWeatherInfo) rows.getItem(1);
        assertEquals("东京", first.getCityname());
        // The ten rows are laid out as: 0 title, 1–6 three days each for two cities, 7 title, 8–9
        // the two monthly averages. So row 8 is the first city's average.
        CityWeatherInfo average = (CityWeatherInfo) rows.getItem(8);
        assertEquals("东京", average.getCityname());
        // Tokyo in April (the plan's month): 11 to 19 degrees.
        assertEquals("11°", average.getLowtemp());
        assertEquals("19°", average.getHightemp());
        // Rendering row 8 with a null convertView checks that the adapter binds the high
        // temperature into tvWeatherHigh, not only that the bean holds it.
        TextView shown = rows.getView(8, null, list).findViewById(R.id.tvWeatherHigh);
        assertEquals("19°", shown.getText().toString());
    }

    @Test
    public void weatherOfAPlanTheServerDoesNotKnowSaysSoAndCloses() {
        WeatherDetailActivity weather = open("404");
        // The error comes back asynchronously, so the test waits for finish before it reads the
        // toast.
        MainLooper.runUntil(weather::isFinishing);
        assertEquals("plan not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePictureProcessorGivesAPaletteWhenNoColourCountIsSet() {
        // A one-element array, so the listener lambda can store the palette it receives.
        Palette[] heard = {null};
        BlurPaletteBitmapProcessor processor = new BlurPaletteBitmapProcessor();
        // A colour count of 0 is the case the test's name calls "no colour count set"; the
        // listener receives the result.
        processor.setPalette(true, 0, palette -> heard[0] = palette);
        // Two distinct colours give the palette something to pick swatches from.
        Bitmap picture = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        picture.setPixel(0, 0, Color.BLUE);
        picture.setPixel(1, 0, Color.WHITE);
        processor.process(picture);
        // The palette reaches the listener through the main looper, so the test waits for it
        // before checking its swatches.
        MainLooper.runUntil(() -> heard[0] != null);
        assertFalse(heard[0].getSwatches().isEmpty());
    }

    private static WeatherDetailActivity open(String planId) {
        MainScreen.open();
        FragmentActivity plan = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This call only starts an activity. The started intent is taken from the shadow so
        // Robolectric can build the screen from it.
        WeatherDetailActivity.startWeatherDetailActivity4Push(plan, planId);
        WeatherDetailActivity weather = Robolectric.buildActivity(WeatherDetailActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        // Confirms that setup inflated the layout holding the list that the tests index.
        assertTrue(weather.findViewById(R.id.xListView) != null);
        return weather;
    }
}
