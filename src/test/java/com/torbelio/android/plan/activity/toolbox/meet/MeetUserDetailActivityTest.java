/*
 * Drives the meet-profile editor end to end against StandInServer, opening it from the profile
 * screen's edit menu and then each sub-screen the editor launches for a result. The helpers open,
 * back and click work as a pair: open takes the intent the opener just started, and back hands the
 * finished screen's result code and intent to that opener, so the opener's result handling runs as
 * it would on a device. The first test fills in name, birthday, contact, a tag and two countries,
 * then saves and checks both the profile screen and the server's stored record. The second test
 * checks the age label for a birth year far back.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.toolbox.ToolBoxTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Edit the meet profile: name, birthday, contact, tags and visited countries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class MeetUserDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per class, before any test, so that every screen below has a server to load
        // from and save to.
        StandInServer.start();
    }

    /** Opens a sub-screen from a row of the editor, lets the test work on it and hands its result back. */
    private static <T extends Activity> T open(Activity from, Class<T> screen, ShadowActivity.IntentForResult[] asked) {
        // Takes the intent that `from` most recently started for a result and stores it in the
        // one-element array, which works as an out-parameter. Each call overwrites slot 0, so a
        // caller that nests screens must copy the entry before opening the next one.
        asked[0] = shadowOf(from).getNextStartedActivityForResult();
        return ToolBoxTab.start(screen, asked[0].intent);
    }

    private static void back(Activity from, ShadowActivity.IntentForResult asked, Activity screen) {
        // A screen that has not finished by itself is first passed to ToolBoxTab.navigate; screens
        // that already called finish, such as a saved editor, skip this.
        if (!screen.isFinishing()) {
            ToolBoxTab.navigate(screen);
        }
        // Delivers the screen's result to the opener under the intent it was started with, which
        // is how the opener learns the request it belongs to.
        shadowOf(from).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps a row; the editor's rows ignore a second tap until the main looper has run. */
    private static void click(View row) {
        row.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void editsTheProfileAndTheServerKeepsIt() {
        MeetTaDetailActivity profile = MeetTaDetailActivityTest.profile("demo", "demo123");
        shadowOf(profile).clickMenuItem(R.id.edit);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        MeetUserDetailActivity edit = open(profile, MeetUserDetailActivity.class, asked);
        ShadowActivity.IntentForResult editing = asked[0];
        View screen = edit.getWindow().getDecorView();
        // The editor fills in the profile after it opens, and 男 appearing among the laid-out texts
        // marks that load as done. Saving is only tried after that point.
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(screen)).contains("男"));

        // No birthday yet: the profile can't be saved.
        shadowOf(edit).clickMenuItem(R.id.save);
        assertEquals("您需要填写性别和年龄后才可以提交", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        click(edit.findViewById(R.id.rlBirth));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 4 is May. The server is expected to store this
        // date as "1990-5-7", without zero padding.
        birthday.updateDate(1990, 4, 7);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        click(edit.findViewById(R.id.ll_name));
        EditActivity name = open(edit, EditActivity.class, asked);
        ((EditText) name.findViewById(R.id.et_content)).setText("demo2");
        shadowOf(name).clickMenuItem(R.id.save);
        // The name editor saves asynchronously. back must wait until it finishes, or the result
        // code and intent it reads would not be set yet.
        MainLooper.runUntil(name::isFinishing);
        back(edit, asked[0], name);

        click(edit.findViewById(R.id.rlContact));
        MeetUserContactActivity contact = open(edit, MeetUserContactActivity.class, asked);
        ((EditText) contact.findViewById(R.id.etContact)).setText("wechat: demo2");
        // The contact screen is left with the back key, not a save menu. back then forwards
        // whatever result that key press set.
        contact.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back(edit, asked[0], contact);

        click(edit.findViewById(R.id.rlTag));
        MeetUserTagListActivity tags = open(edit, MeetUserTagListActivity.class, asked);
        ToolBoxTab.tap(ToolBoxTab.laidOut(tags.getWindow().getDecorView()), "摄影", false);
        back(edit, asked[0], tags);

        // Visited countries: add Italy from Europe.
        click(edit.findViewById(R.id.rlToPlace));
        MeetUserCountriesActivity countries = open(edit, MeetUserCountriesActivity.class, asked);
        // The countries chain nests four screens deep, and every open overwrites asked[0], so each
        // level's request is kept under its own name until its results are unwound.
        ShadowActivity.IntentForResult toCountries = asked[0];
        shadowOf(countries).clickMenuItem(R.id.add);
        MeetAddContinentListActivity continents = open(countries, MeetAddContinentListActivity.class, asked);
        ShadowActivity.IntentForResult toContinents = asked[0];
        ToolBoxTab.tap(ToolBoxTab.laidOut(continents.getWindow().getDecorView()), "欧洲", false);
        MeetAddCountryListActivity europe = open(continents, MeetAddCountryListActivity.class, asked);
        ShadowActivity.IntentForResult toEurope = asked[0];
        ToolBoxTab.tap(ToolBoxTab.laidOut(europe.getWindow().getDecorView()), "意大利", false);
        // ... and Thailand, found by its name through the server's country search.
        shadowOf(europe).clickMenuItem(R.id.search);
        MeetAddCountrySearchActivity search = open(europe, MeetAddCountrySearchActivity.class, asked);
        View found = search.getWindow().getDecorView();
        ToolBoxTab.find(found, EditText.class).setText("thai");
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(found)).contains("泰国"));
        ToolBoxTab.tap(found, "泰国", false);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Results are handed back from the innermost screen outward: search to Europe, Europe to
        // continents, continents to countries, and finally countries to the editor. Each opener
        // must have its child's result before passing its own on.
        back(europe, asked[0], search);
        back(continents, toEurope, europe);
        back(countries, toContinents, continents);
        // Only Italy is checked at this level. Thailand's arrival is checked on the profile screen
        // after the save.
        assertTrue(ToolBoxTab.texts(ToolBoxTab.laidOut(countries.getWindow().getDecorView())).contains("意大利"));
        back(edit, toCountries, countries);

        shadowOf(edit).clickMenuItem(R.id.save);
        MainLooper.runUntil(edit::isFinishing);
        back(profile, editing, edit);
        // The profile shows what the server now keeps.
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(profile.getWindow().getDecorView())).endsWith("|wechat: demo2|摄影|意大利|泰国|退出登录|"));
        assertTrue(ToolBoxTab.texts(profile.getWindow().getDecorView()).startsWith("demo2|"));
        // Reads the server's stored detail record as text. Passing it as the assertion message
        // prints the whole record when the name or birthday is wrong.
        String stored = ToolBoxTab.server("plan/meet/detail");
        assertTrue(stored, stored.contains("\"userName\": \"demo2\"") && stored.contains("\"birthday\": \"1990-5-7\""));
    }

    @Test
    public void takesABirthdayMoreThanSixtyEightYearsBack() {
        MeetTaDetailActivity profile = MeetTaDetailActivityTest.profile("demo", "demo123");
        shadowOf(profile).clickMenuItem(R.id.edit);
        MeetUserDetailActivity edit = open(profile, MeetUserDetailActivity.class, new ShadowActivity.IntentForResult[1]);
        View screen = edit.getWindow().getDecorView();
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(screen)).contains("男"));

        click(edit.findViewById(R.id.rlBirth));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so the birthday is 1950-01-01.
        birthday.updateDate(1950, 0, 1);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the pending main-looper work so that the age label reflects the picked date before
        // it is read.
        MainLooper.idle();
        String age = ((TextView) edit.findViewById(R.id.tvBirth)).getText().toString();
        // Any age from 70 to 79 passes, so the check holds whenever the run falls within that
        // decade after the birthday.
        assertTrue(age, age.matches("7\\d岁"));
    }
}
