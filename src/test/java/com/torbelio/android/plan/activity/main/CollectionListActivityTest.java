/*
 * Checks two screens that list the server's videos: the favourites list reached from the main
 * screen's drawer, and the VideoListFragment grid, hosted in a bare FragmentActivity. Lists load
 * asynchronously, so each test waits with MainLooper.runUntil for the expected count before
 * reading any rows. The third test logs the user out and refreshes the grid to see the favourite
 * marks go away while the four videos stay.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.MainScreen;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.VideoDetailActivity;
import com.torbelio.android.plan.bean.Video;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Favourite videos from the drawer, and the video grid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class CollectionListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void favouritesListTheUsersVideosLatestFirstAndOpenOne() {
        // drawerItem yields the intent that the drawer's favourite entry starts from the opened
        // main screen. The activity is built from it so that it keeps the intent's extras.
        Intent intent = MainScreen.drawerItem(MainScreen.open(), R.id.nav_favorite);
        CollectionListActivity favourites = Robolectric.buildActivity(CollectionListActivity.class, intent).setup().get();
        RecyclerView grid = MainScreen.firstOf(favourites.findViewById(R.id.fragment1), RecyclerView.class);
        // Waits for the user's two favourites; the rows are then checked in order, most recent
        // first.
        MainLooper.runUntil(() -> ((RecyclerArrayAdapter<?>) grid.getAdapter()).getCount() == 2);
        RecyclerArrayAdapter<?> videos = (RecyclerArrayAdapter<?>) grid.getAdapter();
        assertEquals("Tokyo at night", ((Video) videos.getItem(0)).title);
        assertEquals("Kyoto temples in autumn", ((Video) videos.getItem(1)).title);

        // Adapter positions count the headers, so the header count plus 1 is the second video.
        MainScreen.tapRow(grid, videos.getHeaderCount() + 1);
        Intent video = shadowOf(favourites).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
    }

    @Test
    public void videoGridListsEveryVideoAndMarksTheFavourites() {
        MainScreen.open();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoListFragment fragment = VideoListFragment.instantiate(host);
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = MainScreen.firstOf(fragment.getView(), RecyclerView.class);
        // All four videos are listed. The first is one of the user's favourites and the third is
        // not.
        MainLooper.runUntil(() -> ((RecyclerArrayAdapter<?>) grid.getAdapter()).getCount() == 4);
        RecyclerArrayAdapter<?> videos = (RecyclerArrayAdapter<?>) grid.getAdapter();
        assertTrue(((Video) videos.getItem(0)).isLiked());
        assertTrue(!((Video) videos.getItem(2)).isLiked());
    }

    @Test
    public void pullingTheVideoGridReloadsItsFirstPage() {
        MainScreen.open();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoListFragment fragment = VideoListFragment.instantiate(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = MainScreen.firstOf(fragment.getView(), RecyclerView.class);
        RecyclerArrayAdapter<?> videos = (RecyclerArrayAdapter<?>) grid.getAdapter();
        // Waiting for the first video's like mark as well ensures the logged-in load has finished
        // before the logout, so the later wait cannot pass on the first load's rows.
        MainLooper.runUntil(() -> videos.getCount() == 4 && ((Video) videos.getItem(0)).isLiked());

        // logged out on this device, a pull shows the grid without the user's favourites
        QyerApplication.getUserManager().logout();
        // onRefresh is called directly, as a pull would call it. The adapter object stays the
        // same, so the wait below reads the reloaded rows.
        fragment.onRefresh();
        MainLooper.runUntil(() -> videos.getCount() == 4 && !((Video) videos.getItem(0)).isLiked());
    }
}
