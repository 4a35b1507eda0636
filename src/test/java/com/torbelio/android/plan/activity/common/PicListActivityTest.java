/*
 * One test opens place 101's detail from an add list in plan 9002 and taps the cover to open the
 * photo list. It checks that the photo list's title is the place name plus a suffix. It then taps
 * a right-hand photo, which opens the photo pages with three pages and the pager starting on the
 * second.
 */
package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.PoiDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A place's photos: the cover opens the list, and a photo opens the pages from that photo on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PicListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test of the class, so the screens' requests have a server to reach.
        StandInServer.start();
    }

    @Test
    public void coverOpensThePhotosAndAPhotoOpensItsPage() {
        PoiDetail place = new PoiDetail();
        place.setId("101");
        place.setCn_name("故宫");
        Activity search = Screens.caller();
        PoiDetailActivity.startPoiDetailActivityForResultFromAdd(search, place, "9002", 291);
        PoiDetailActivity detail = Screens.opened(search);
        // Waits until the detail has loaded before the cover is tapped.
        Screens.waitFor(detail.findViewById(R.id.recyclerview), "The Palace Museum was the highlight of the day.");

        detail.findViewById(R.id.frescoImageView).performClick();
        PicListActivity photos = Screens.opened(detail);
        View list = photos.findViewById(android.R.id.content);
        // Photos arrive after the list opens, so the looper runs until a right-hand image exists
        // in the laid-out view.
        MainLooper.runUntil(() -> Screens.laidOut(list) && Screens.shown(list, R.id.ivRightPoiImg) != null);
        // The title is the place's name followed by the photo list's suffix string.
        assertEquals("故宫" + photos.getString(R.string.activity_title_suffix_piclist), ((Toolbar) photos.findViewById(R.id.toolbar_actionbar)).getTitle().toString());

        Screens.shown(list, R.id.ivRightPoiImg).performClick();
        PicPageViewActivity pages = Screens.opened(photos);
        ViewPager pager = pages.findViewById(R.id.photoPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Item 1 means the pager opens at the tapped photo, the second of the three, rather than
        // at the first.
        assertEquals(1, pager.getCurrentItem());
    }
}
