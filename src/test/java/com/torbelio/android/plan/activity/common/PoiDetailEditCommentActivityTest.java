package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.bean.PoiDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The user's review of a place: written from the place's detail, listed, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PoiDetailEditCommentActivityTest {

    /**
     * Both texts start alike, so the final server check for that shared start fails if either the
     * written or the edited review is still listed.
     */
    private static final String MINE = "The Palace Museum in winter: empty halls and snow.";
    private static final String EDITED = "The Palace Museum in winter: book the tickets a day ahead.";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void reviewIsWrittenListedEditedAndDeleted() throws Exception {
        DemoUser.logIn();
        PoiDetailActivity detail = openPlace();
        ((RatingBar) Screens.shown(detail.findViewById(R.id.recyclerview), R.id.ratingEmptyView)).setRating(4);
        // Setting a rating in the empty review slot starts the editor, which opens carrying that
        // rating.
        PoiDetailEditCommentActivity editor = Screens.opened(detail);
        assertEquals(4, (int) ((RatingBar) editor.findViewById(R.id.ratingbar_comment_edit)).getRating());
        submit(detail, editor, MINE);
        // Waits for the new review to show in the place's list once the editor's result is handed
        // back.
        Screens.waitFor(detail.findViewById(R.id.recyclerview), MINE);

        // Opened again, the place lists three reviews and the full list holds the new one.
        detail = openPlace();
        View list = detail.findViewById(R.id.recyclerview);
        // The load-more footer opens the full review list.
        Screens.shown(list, R.id.btnLoadMore).performClick();
        CommentListActivity comments = Screens.opened(detail);
        Screens.waitFor(comments.findViewById(android.R.id.content), MINE);
        // The full list still holds the review the place was opened with, next to the new one.
        assertTrue(Screens.shows(comments.findViewById(android.R.id.content), "The Palace Museum was the highlight of the day."));

        // The user's own review row opens the editor filled with the saved text.
        Screens.shown(list, R.id.rlUserComment).performClick();
        editor = Screens.opened(detail);
        assertEquals(MINE, ((EditText) editor.findViewById(R.id.etComment)).getText().toString());
        submit(detail, editor, EDITED);
        Screens.waitFor(list, EDITED);

        Screens.shown(list, R.id.rlUserComment).performClick();
        editor = Screens.opened(detail);
        // Deleting asks for confirmation; once confirmed, the editor finishes with RESULT_OK, just
        // as after a submit.
        shadowOf(editor).clickMenuItem(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        finish(detail, editor);
        // Waits until the own-review row is gone and the empty slot is back; shown() skips hidden
        // or fully transparent rows that a list may still be animating away.
        MainLooper.runUntil(() -> Screens.laidOut(list) && Screens.shown(list, R.id.rlUserComment) == null && Screens.shown(list, R.id.rlEmpty) != null);
        // The server's review list for place 101 holds neither version anymore.
        assertFalse(Screens.server("plan/poi/comment_list", "poi_id", "101").contains("The Palace Museum in winter"));
    }

    @Test
    public void aReviewTooShortIsRefused() throws Exception {
        DemoUser.logIn();
        PoiDetailActivity detail = openPlace();
        ((RatingBar) Screens.shown(detail.findViewById(R.id.recyclerview), R.id.ratingEmptyView)).setRating(5);
        PoiDetailEditCommentActivity editor = Screens.opened(detail);
        // Submits without typing any text; the editor refuses with the failure toast and stays
        // open.
        shadowOf(editor).clickMenuItem(R.id.submit);
        assertEquals(editor.getString(R.string.submit_comment_text_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // No review with uid 1001 reached the server's list; the pattern matches the spacing of
        // the JSON the server writes.
        assertFalse(Screens.server("plan/poi/comment_list", "poi_id", "101").contains("\"uid\": \"1001\""));
    }

    @Test
    public void photosPickedFromTheDeviceGoUpWithTheReview() throws Exception {
        DemoUser.logIn();
        // Adds three device photos, so the picker grid holds them plus its leading item (1 + 3).
        DevicePhotos.add(3);
        PoiDetailActivity detail = openPlace("104", "Siji Minfu Roast Duck was the highlight of the day.");
        ((RatingBar) Screens.shown(detail.findViewById(R.id.recyclerview), R.id.ratingEmptyView)).setRating(5);
        PoiDetailEditCommentActivity editor = Screens.opened(detail);
        ViewGroup strip = editor.findViewById(R.id.llPhotoDiv);

        // Two of the device's photos are picked; the viewer then takes one of them out again.
        editor.findViewById(R.id.ivAddPhoto).performClick();
        MultiImageSelectorActivity picker = Screens.opened(editor);
        GridView grid = picker.findViewById(R.id.gvMultiImage);
        MainLooper.runUntil(() -> grid.getAdapter().getCount() == 1 + 3);
        // Positions 1 and 2 pick the first two photos; the done button then ends the multi-pick
        // picker.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        picker.findViewById(R.id.tvMultiImageDone).performClick();
        back(editor, picker);
        // Each picked photo adds one child to the editor's photo strip.
        assertEquals(2, strip.getChildCount());
        strip.getChildAt(0).performClick();
        QyerListPhotoViewActivity viewer = Screens.opened(editor);
        // The viewer's title is position over count; deleting the shown photo drops it to 1/1.
        assertEquals("1/2", viewer.getTitle().toString());
        shadowOf(viewer).clickMenuItem(R.id.menu_del);
        assertEquals("1/1", viewer.getTitle().toString());
        viewer.finish();
        // The viewer's result carries the removal back, so one photo is left in the strip.
        back(editor, viewer);
        assertEquals(1, strip.getChildCount());

        submit(detail, editor, "Crisp skin, book a table a day ahead.");
        View list = detail.findViewById(R.id.recyclerview);
        // Waits until the listed review shows a photo block whose first child holds exactly one
        // picture.
        MainLooper.runUntil(() -> Screens.laidOut(list) && Screens.shown(list, R.id.userPhoto) != null
                && ((ViewGroup) ((ViewGroup) Screens.shown(list, R.id.userPhoto)).getChildAt(0)).getChildCount() == 1);
        String listed = Screens.server("plan/poi/comment_list", "poi_id", "104");
        Matcher picture = Pattern.compile("\"path\": \"https://pic\\.tripplanner\\.example/([^\"]+)\"").matcher(listed);
        assertTrue(picture.find());
        byte[] kept = Screens.serverBytes(picture.group(1));
        // Every JPEG file begins with 0xFF 0xD8, so these two bytes show the upload was stored as
        // JPEG data.
        assertEquals((byte) 0xFF, kept[0]);
        assertEquals((byte) 0xD8, kept[1]);
    }

    private static PoiDetailActivity openPlace() {
        // Uses place 101 together with the review it already has; opening waits until that review
        // shows.
        return openPlace("101", "The Palace Museum was the highlight of the day.");
    }

    private static PoiDetailActivity openPlace(String id, String review) {
        PoiDetail place = new PoiDetail();
        place.setId(id);
        Activity search = Screens.caller();
        // Starts the detail as an add list does, with request code 291.
        PoiDetailActivity.startPoiDetailActivityForResultFromAdd(search, place, "9002", 291);
        PoiDetailActivity detail = Screens.opened(search);
        Screens.waitFor(detail.findViewById(R.id.recyclerview), review);
        return detail;
    }

    private static void back(Activity screen, Activity finished) {
        // Checks that the screen finished itself before its result is handed back, so a screen
        // left open fails here.
        assertTrue(finished.isFinishing());
        Screens.returnResult(screen, finished);
    }

    /**
     * Types the text, submits from the menu, and hands the result back once the editor has
     * finished.
     */
    private static void submit(Activity detail, PoiDetailEditCommentActivity editor, String text) {
        ((EditText) editor.findViewById(R.id.etComment)).setText(text);
        shadowOf(editor).clickMenuItem(R.id.submit);
        finish(detail, editor);
    }

    private static void finish(Activity detail, Activity editor) {
        MainLooper.runUntil(editor::isFinishing);
        // Asserts RESULT_OK before handing the result back, so a failed save fails here rather
        // than as a later wait that never ends.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Screens.returnResult(detail, editor);
    }
}
