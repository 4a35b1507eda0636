/*
 * Drives the hotel-tag post screen under Robolectric. A logged-in demo user opens MainActivity,
 * calls HotelTagPostActivity's static starter for tag "501", and the tag screen is built from the
 * intent MainActivity recorded. One test reads the post rows and follows a tap to
 * WebBrowserActivity. The other checks that recreating the screen leaves a single fragment.
 */
package com.torbelio.android.hotel.activity.biu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.hotel.ScreenText;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The posts of a hotel tag (nothing in the app opens the screen, so it starts by its own helper). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class HotelTagPostActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs this once, ahead of every test in the class, so both tests share the
        // one started server.
        StandInServer.start();
    }

    @Test
    public void listsTheTagsPostsNewestFirstAndAPostOpensItsPage() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric does not launch the started activity; it records the intent on main, and the
        // next line pops it with getNextStartedActivity to build the screen by hand.
        HotelTagPostActivity.startActivity(main, "501");
        HotelTagPostActivity tag = Robolectric.buildActivity(HotelTagPostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView posts = ScreenText.first(tag.getWindow().getDecorView(), RecyclerView.class);
        // Waits for exactly two rows, so the order checks below run only once both posts are in
        // the adapter.
        MainLooper.runUntil(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 2);

        // RecyclerView creates row views only during layout, so the list is laid out before its
        // text is read.
        ScreenText.layOut(posts);
        List<String> shown = ScreenText.of(posts);
        assertTrue(shown.toString(), shown.indexOf("Sleeping in a machiya") < shown.indexOf("A quiet courtyard near Nanluoguxiang"));
        assertFalse(shown.toString(), shown.contains("Asakusa mornings"));

        ScreenText.rowWith(posts, "A quiet courtyard near Nanluoguxiang").performClick();
        // peek leaves the recorded intent in place while polling, and getNextStartedActivity then
        // takes it.
        MainLooper.runUntil(() -> shadowOf(tag).peekNextStartedActivity() != null);
        Intent page = shadowOf(tag).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.planner.example/hotel/post/401", page.getStringExtra("KEY_URL"));
    }

    @Test
    public void keepsItsOneListWhenRecreated() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotelTagPostActivity.startActivity(main, "501");
        HotelTagPostActivity tag = Robolectric.buildActivity(HotelTagPostActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().recreate().get();
        // Idles the main looper so work posted during recreation finishes before fragments are
        // counted; exactly one means the recreated activity did not add a second list fragment
        // beside the restored one.
        MainLooper.idle();
        assertEquals(1, tag.getSupportFragmentManager().getFragments().size());
    }
}
