package com.torbelio.android.plan.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.MainScreen;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Feedback, from the main screen's drawer: the draft is kept, a short or empty text is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any activity is built, so the send request has a
        // server to reach.
        StandInServer.start();
    }

    @Test
    public void feedbackKeepsTheDraftRefusesAnEmptyOrShortTextOrNoEmailAndSends() {
        Intent intent = MainScreen.drawerItem(MainScreen.open(), R.id.nav_email);
        // The controller is kept, not just the activity, so the later steps can drive the
        // lifecycle through to destroy before the stored draft is checked.
        ActivityController<FeedbackActivity> first = Robolectric.buildActivity(FeedbackActivity.class, intent).setup();
        FeedbackActivity feedback = first.get();
        feedback.onOptionsItemSelected(new RoboMenuItem(R.id.send));
        assertEquals(feedback.getString(R.string.please_input_feedback_content), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("Great");
        feedback.onOptionsItemSelected(new RoboMenuItem(R.id.send));
        // The five-character "Great" is refused, and the expected toast is the resource text with
        // "6" filled in as the limit.
        assertEquals(String.format(feedback.getString(R.string.send_too_more_min), "6"), ShadowToast.getTextOfLatestToast());

        // Left unsent, the text is kept as a draft and shows again next time.
        feedback.finish();
        // Under Robolectric, finish alone runs no lifecycle callbacks, so pause, stop and destroy
        // are driven through the controller before the preferences are read.
        first.pause().stop().destroy();
        assertEquals("Great", QyerApplication.getCommonPrefs().getFeedback());
        feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        EditText text = feedback.findViewById(R.id.etFeedback);
        // The second instance, built from the same intent, must read the draft back into the text
        // box.
        assertEquals("Great", text.getText().toString());

        text.append(" app, please add offline maps");
        feedback.onOptionsItemSelected(new RoboMenuItem(R.id.send));
        assertEquals(feedback.getString(R.string.please_input_feedback_email), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.etEmail)).setText("traveller@example.com");
        feedback.onOptionsItemSelected(new RoboMenuItem(R.id.send));
        FeedbackActivity sent = feedback;
        // The send completes asynchronously, so the main looper is pumped until the activity
        // finishes before the toast and preferences are checked.
        MainLooper.runUntil(sent::isFinishing);
        assertEquals(feedback.getString(R.string.send_succeed), ShadowToast.getTextOfLatestToast());
        // A successful send leaves an empty draft in the preferences.
        assertTrue(QyerApplication.getCommonPrefs().getFeedback().isEmpty());
    }
}
