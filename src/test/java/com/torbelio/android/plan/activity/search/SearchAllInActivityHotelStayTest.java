/*
 * Checks that a hotel stay handed to SearchAllInActivity.startAddHotelActivity survives a trip
 * through a Parcel, as an intent would when crossing processes. The started intent is written to a
 * parcel and read back as a new intent. The search built from that intent must expose a stay with
 * the same dates and two adults.
 */
package com.torbelio.android.plan.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hotel search of a plan day receives the day's stay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class SearchAllInActivityHotelStayTest {

    @Test
    public void theStayHandedToTheHotelSearchArrivesAcrossAParcel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotelDetailParamsHelper stay = new HotelDetailParamsHelper();
        stay.setCheckIn("2031-04-01");
        stay.setCheckOut("2031-04-03");
        // No adult count is set on this stay, yet an adult count of 2 is expected after it
        // arrives.
        stay.checkDate();
        SearchAllInActivity.startAddHotelActivity(main, "9001", "1001", "8", "东京", stay);

        // The intent as another process would get it.
        Intent sent = shadowOf(main).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The read position must be rewound to the start after writing, or createFromParcel would
        // begin reading at the end of the data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool only after the new intent has been read out of it.
        parcel.recycle();

        SearchAllInActivity search = Robolectric.buildActivity(SearchAllInActivity.class, received).setup().get();
        HotelDetailParamsHelper got = search.getParamsHelper();
        assertNotNull(got);
        assertEquals("2031-04-01", got.checkIn);
        assertEquals("2031-04-03", got.checkOut);
        assertEquals(2, got.adultCount);
    }
}
