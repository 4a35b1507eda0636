/*
 * Covers AddNoteActivity's two input rules, with a logged-in user and the first day of plan 9001
 * passed in as extras. Tapping the finish menu item with the note empty shows a toast and keeps
 * the screen open. A written note finishes the screen with RESULT_OK and then appears among the
 * day's note events. The second test pastes text past the limit and checks that it is cut back to
 * 3000 characters, with a toast and the cursor left at the end.
 */
package com.torbelio.android.plan.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older add-a-note screen: an empty note is refused, a written one is appended to the day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AddNoteActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void leave() {
        DayScreens.closeAll();
    }

    @Test
    public void aWrittenNoteIsAppendedToTheDay() {
        DemoUser.logIn();
        OneDay day = (OneDay) DayScreens.plan("9001").getListOneDay().get(0);
        Intent intent = new Intent().putExtra("PLAN_ID", "9001").putExtra("ONEDAY", day);
        AddNoteActivity add = DayScreens.start(AddNoteActivity.class, intent);

        // First tap with the field untouched: the refusal must show its toast and leave the
        // activity running.
        shadowOf(add).clickMenuItem(R.id.finish);
        assertEquals(add.getString(R.string.tips_note_no_empty), DayScreens.lastToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.etNote)).setText("Bring the rail pass");
        shadowOf(add).clickMenuItem(R.id.finish);
        // Saving finishes on the looper; waiting for finishing makes the result code and the
        // stored day readable.
        MainLooper.runUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        List<String> notes = new ArrayList<>();
        // The day is read again for plan 9001 rather than taken from the passed-in copy, so the
        // note must have been stored, not just set on a local object.
        for (EventInfo e : DayScreens.day("9001", 0).getNoteEvents()) {
            notes.add(e.getMessage());
        }
        assertTrue(notes.toString(), notes.contains("Bring the rail pass"));
    }

    @Test
    public void aPasteBeyondTheLimitIsCutBackToIt() {
        DemoUser.logIn();
        OneDay day = (OneDay) DayScreens.plan("9001").getListOneDay().get(0);
        Intent intent = new Intent().putExtra("PLAN_ID", "9001").putExtra("ONEDAY", day);
        AddNoteActivity add = DayScreens.start(AddNoteActivity.class, intent);

        EditText note = add.findViewById(R.id.etNote);
        note.setText("Bring the rail pass. ");
        note.setSelection(note.length());
        // The prefix is 21 characters, so this insert asks for 3021 in all. The field must keep
        // 3000: the prefix followed by 2979 x's, which the length and startsWith checks require.
        note.getText().insert(note.getSelectionStart(), "x".repeat(3000));
        assertEquals(add.getString(R.string.tips_note_text_count_limit), DayScreens.lastToast());
        assertEquals(3000, note.length());
        assertTrue(note.getText().toString().startsWith("Bring the rail pass. x"));
        // The cursor is expected at the end of the kept text, position 3000.
        assertEquals(3000, note.getSelectionStart());
    }
}
