/*
 * Drives day 1 of plan 9002 on the one-day screen through DayScreens. A note made from the note
 * button is saved when its editor is left by navigation, and is then changed and deleted by
 * tapping its row. Each step checks both the stored day's event names and what the shown day
 * "3025" lists. A blank new note must leave the day's two events alone. A third test shows a note
 * from another plan read-only, on a plain host activity.
 */
package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.OneDayActivity;
import com.torbelio.android.plan.bean.PlanNote;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Notes of a day, written, changed and deleted from the one-day screen; a note shown read-only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class NoteEditTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test of the class, so the screens' requests have a server to reach.
        StandInServer.start();
    }

    @After
    public void leave() {
        // Closes the day screens each test opened, so the next test starts with none left over.
        DayScreens.closeAll();
    }

    @Test
    public void writesChangesAndDeletesANoteOfTheDay() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9002"), 1);
        day.findViewById(R.id.fabNote).performClick();
        NoteEditActivity note = DayScreens.next(day, NoteEditActivity.class);
        type(note, "Bring water for the wall");
        // The counter shows the text's length: "Bring water for the wall" is 5 + 1 + 5 + 1 + 3 + 1
        // + 3 + 1 + 4 = 24 characters.
        assertEquals("24", ((TextView) note.findViewById(R.id.tvNumber)).getText().toString());
        DayScreens.tapNavigation(note);
        MainLooper.runUntil(note::isFinishing);
        // Day 1 held two places, and the new note is stored after them as the last event.
        assertEquals(List.of("慕田峪长城", "天坛", "Bring water for the wall"), DayScreens.names(DayScreens.day("9002", 1)));
        // The shown day refreshes after the editor closes, so the looper runs until its row lists
        // the note.
        MainLooper.runUntil(() -> DayScreens.shown(day, "3025").contains("Bring water for the wall"));

        // Tapping the note's main row opens the editor on the existing note instead of a new one.
        DayScreens.tapEvent(day, "3025", "Bring water for the wall", R.id.rlNoteMain);
        NoteEditActivity edit = DayScreens.next(day, NoteEditActivity.class);
        type(edit, "Bring water and a hat");
        DayScreens.tapNavigation(edit);
        MainLooper.runUntil(edit::isFinishing);
        MainLooper.runUntil(() -> DayScreens.shown(day, "3025").contains("Bring water and a hat"));
        // Only membership is checked, since changing the text need not keep a fixed position.
        assertTrue(DayScreens.names(DayScreens.day("9002", 1)).contains("Bring water and a hat"));

        DayScreens.tapEvent(day, "3025", "Bring water and a hat", R.id.rlNoteMain);
        NoteEditActivity delete = DayScreens.next(day, NoteEditActivity.class);
        shadowOf(delete).clickMenuItem(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        MainLooper.runUntil(delete::isFinishing);
        // After the delete, the stored day is back to exactly its two original places.
        assertEquals(List.of("慕田峪长城", "天坛"), DayScreens.names(DayScreens.day("9002", 1)));
        MainLooper.runUntil(() -> !DayScreens.shown(day, "3025").contains("Bring water and a hat"));
    }

    @Test
    public void aBlankNewNoteIsNotStored() {
        DemoUser.logIn();
        OneDayActivity day = DayScreens.open(DayScreens.plan("9002"), 1);
        day.findViewById(R.id.fabNote).performClick();
        NoteEditActivity note = DayScreens.next(day, NoteEditActivity.class);
        // Three spaces count as blank, so leaving must add nothing.
        type(note, "   ");
        DayScreens.tapNavigation(note);
        // Checked without running the looper: a blank note finishes its editor at once.
        assertTrue(note.isFinishing());
        assertEquals(2, DayScreens.day("9002", 1).getEventInfoList().size());
    }

    /** Replaces the note's text as the keyboard does, in the field's own text. */
    private static void type(Activity screen, String text) {
        EditText field = screen.findViewById(R.id.etNote);
        // The field's own Editable is edited across its whole length, as keyboard input would,
        // rather than being replaced through setText.
        field.getText().replace(0, field.length(), text);
    }

    @Test
    public void showsANoteOfAnotherPlanReadOnly() {
        PlanNote planNote = new PlanNote();
        planNote.setMessage("Book a table in Pontocho.");
        // A plain activity is enough as the host, since the note is passed in whole and no login
        // is needed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NoteDetailActivity.startNoteDetailActivityFromOtherPlan(host, planNote);
        NoteDetailActivity detail = DayScreens.next(host, NoteDetailActivity.class);
        assertEquals("Book a table in Pontocho.", ((TextView) detail.findViewById(R.id.tvNote)).getText().toString());
        // A hidden edit field means the note can only be read.
        assertFalse(detail.findViewById(R.id.etNote).getVisibility() == View.VISIBLE);
    }
}
