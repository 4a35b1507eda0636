/*
 * One test takes a user's review of hotel 2031 through its life. A rating set on the empty review
 * row opens the editor with that rating, and submitting shows the text in the detail list. The
 * load-more button then opens the comment list holding the review, tapping the user's review
 * reopens the editor to change it, and the delete menu with its confirm removes it from the screen
 * and from the server's list. Each editor round ends in finish(), which waits for a RESULT_OK
 * close and hands the result back to the detail screen so it refreshes.
 */
package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.HotelDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The user's review of a hotel: written from the hotel's detail, listed, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class HotelDetailEditCommentActivityTest {

    /**
     * MINE and EDITED share the prefix the final server check searches for, so that check fails if
     * either text is still stored.
     */
    private static final String MINE = "Quiet room on a high floor, friendly front desk.";
    private static final String EDITED = "Quiet room on a high floor; breakfast is worth it.";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void reviewIsWrittenListedEditedAndDeleted() throws Exception {
        DemoUser.logIn();
        HotelDetailActivity detail = openHotel();
        ((RatingBar) Screens.shown(detail.findViewById(R.id.recyclerview), R.id.ratingEmptyView)).setRating(3);
        HotelDetailEditCommentActivity editor = Screens.opened(detail);
        // getRating() returns a float, so it is cast for an exact comparison with 3.
        assertEquals(3, (int) ((RatingBar) editor.findViewById(R.id.ratingbar_comment_edit)).getRating());
        submit(detail, editor, MINE);
        Screens.waitFor(detail.findViewById(R.id.recyclerview), MINE);

        // A fresh detail screen is opened, whose list now holds the review stored on the server.
        detail = openHotel();
        View list = detail.findViewById(R.id.recyclerview);
        // The load-more button opens the full comment list, where the review must also appear.
        Screens.shown(list, R.id.btnLoadMore).performClick();
        CommentListActivity comments = Screens.opened(detail);
        Screens.waitFor(comments.findViewById(android.R.id.content), MINE);

        // Tapping the row showing the user's own review opens the editor on that review.
        Screens.shown(list, R.id.rlUserComment).performClick();
        editor = Screens.opened(detail);
        submit(detail, editor, EDITED);
        Screens.waitFor(list, EDITED);

        Screens.shown(list, R.id.rlUserComment).performClick();
        editor = Screens.opened(detail);
        shadowOf(editor).clickMenuItem(R.id.delete);
        // Delete first asks for confirmation, so the confirm button of the latest dialog is
        // tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        finish(detail, editor);
        // The list is laid out on each check, so the missing user row reflects the refreshed
        // children and not stale ones.
        MainLooper.runUntil(() -> Screens.laidOut(list) && Screens.shown(list, R.id.rlUserComment) == null);
        assertFalse(Screens.server("plan/businesshotel/comment_list", "id", "2031").contains("Quiet room on a high floor"));
    }

    /**
     * Opens hotel 2031 from a caller acting as a search list, for plan "9001" with request code
     * 291. It waits for a known review so the list is filled before the caller looks for rows.
     */
    private static HotelDetailActivity openHotel() {
        HotelDetail hotel = new HotelDetail();
        hotel.setId("2031");
        hotel.setCn_name("东京新宿华盛顿酒店");
        Activity search = Screens.caller();
        HotelDetailActivity.startAddHotelActivityFromAdd(search, "9001", hotel, 291);
        HotelDetailActivity detail = Screens.opened(search);
        Screens.waitFor(detail.findViewById(R.id.recyclerview), "Small rooms, but two minutes from Shinjuku station.");
        return detail;
    }

    /**
     * Replaces the editor's text and submits it from the menu, then waits for the round to finish.
     */
    private static void submit(Activity detail, Activity editor, String text) {
        ((EditText) editor.findViewById(R.id.etComment)).setText(text);
        shadowOf(editor).clickMenuItem(R.id.submit);
        finish(detail, editor);
    }

    /**
     * The editor must close with RESULT_OK. Its result is passed back to the detail screen, and
     * the later waits on the list depend on that refresh.
     */
    private static void finish(Activity detail, Activity editor) {
        MainLooper.runUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Screens.returnResult(detail, editor);
    }
}
