/*
 * Likes post 404 twice as the demo user through UgcLikeUtils.executeLikeButtonRefresh. The first
 * like may show any toast, and the second must show the already-liked message. The tag screen for
 * id 501 then lists that post with its like count raised by one.
 */
package com.torbelio.android.hotel.utils;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.torbelio.android.hotel.ScreenText;
import com.torbelio.android.hotel.activity.biu.HotelTagPostActivity;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

/** Liking a post (nothing in the app calls it; the post's like count is what the lists show). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class UgcLikeUtilsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aLikeCountsOnceAndASecondLikeIsToldItWasLikedAlready() {
        DemoUser.logIn();
        UgcLikeUtils.executeLikeButtonRefresh("404", "1");
        // Only the presence of the first toast is checked, not its text; resetting afterwards
        // clears it so the next wait can only match the second call's toast.
        MainLooper.runUntil(() -> ShadowToast.getLatestToast() != null);
        ShadowToast.reset();

        UgcLikeUtils.executeLikeButtonRefresh("404", "1");
        MainLooper.runUntil(() -> "已喜欢过这条Biu啦".equals(ShadowToast.getTextOfLatestToast()));

        // The tag's posts show the one like more (31 before).
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HotelTagPostActivity.class).putExtra("id", "501");
        HotelTagPostActivity tag = Robolectric.buildActivity(HotelTagPostActivity.class, intent).setup().get();
        RecyclerView posts = ScreenText.first(tag.getWindow().getDecorView(), RecyclerView.class);
        // The list fills after a reply arrives, so the loop waits for exactly two items before
        // laying them out; a RecyclerView creates its row views only on layout, so rowWith has
        // nothing to search before that.
        MainLooper.runUntil(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 2);
        ScreenText.layOut(posts);
        String row = ScreenText.joined(ScreenText.rowWith(posts, "Sleeping in a machiya"));
        // The row's texts are joined with " | ": title, author, and last the like count.
        assertEquals("Sleeping in a machiya | lina | 32", row);
    }
}
