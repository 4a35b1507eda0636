/*
 * Points the app at a local port with no listener and opens the notification screen. It then waits
 * until the screen has stopped refreshing and a visible image made from the network-error drawable
 * is inside its content view. A recursive depth-first search of the view tree finds that image.
 */
package com.torbelio.android.plan.activity.aframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.more.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

/** A frame screen whose request cannot reach the server shows the failed tip instead of content. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class QyerHttpFrameActivityTest {

    @Test
    public void unreachableServerShowsTheFailedTip() throws Exception {
        int closedPort;
        // Binding port 0 lets the system pick a free port. Closing the socket at once leaves that
        // port with no listener, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The property is set before the activity is built, so the request the screen makes goes
        // to the closed port.
        System.setProperty("planner.server", "http://127.0.0.1:" + closedPort);

        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        View root = notifications.findViewById(android.R.id.content);
        // Both conditions are required, so that the tip is checked only after refreshing has
        // stopped and not while the request is still running.
        MainLooper.runUntil(() -> !notifications.isHttpTaskRefreshing() && failedTip(root) != null);
        assertEquals(View.VISIBLE, failedTip(root).getVisibility());
    }

    private static ImageView failedTip(View view) {
        // Matches only a visible ImageView whose drawable Robolectric records as created from
        // ic_net_error.
        if (view instanceof ImageView && view.getVisibility() == View.VISIBLE
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.ic_net_error) {
            return (ImageView) view;
        }
        // Otherwise the children are searched in order and the first match found depth first is
        // returned; null means no match anywhere below.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = failedTip(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
