package com.torbelio.android.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;
import com.torbelio.android.plan.activity.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Steps of the account screens as a user takes them: taps, typing, started screens, the server's log. */
public final class AccountFlow {

    private AccountFlow() {
    }

    /** The main screen, nobody logged in, with its drawer header tapped: the login entry opens the next screen. */
    public static MainActivity mainWithHeaderTapped() {
        // The app's managers are process-wide: an earlier test of the class may have logged in.
        QyerApplication.getUserManager().logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        drawer.getHeaderView(0).performClick();
        return main;
    }

    /** The screen the activity started last (waiting for it), built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        MainLooper.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // A user looks before tapping: some screens drop a tap within half a second as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    public static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** The first view of a type under root (depth first), e.g. a search field built in code. */
    public static <T extends View> T firstOf(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        assertNotNull(field);
        field.setText(text);
    }

    /** Taps a view; the toasts shown so far are forgotten, so waitForToast waits for this tap's. */
    public static void tap(View root, int id) {
        ShadowToast.reset();
        root.findViewById(id).performClick();
        idle();
    }

    /** Runs what is due on the main thread, layout passes included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static String waitForToast() {
        MainLooper.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        idle();
        T found = find(activity.getSupportFragmentManager().getFragments(), type);
        assertNotNull("no " + type.getSimpleName(), found);
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The text of a page of the stand-in server as a browser shows it (its innerText). */
    public static String pageText(String url) {
        try {
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            page.setRequestProperty("Accept", "text/html");
            try (InputStream in = page.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("<[^>]*>", "");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The last code the stand-in server "sent" to a phone ("86-139...") or e-mail, read from its log. */
    public static String sentCode(String to) {
        Pattern line = Pattern.compile("(?:SMS|mail) to " + Pattern.quote(to) + ": (?:code|account \\S+, password) (\\d+)");
        String[] code = {null};
        MainLooper.runUntil(() -> {
            try {
                Matcher m = line.matcher(new String(Files.readAllBytes(StandInServer.log().toPath()),
                        StandardCharsets.UTF_8));
                while (m.find()) {
                    code[0] = m.group(1);
                }
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return code[0] != null;
        });
        return code[0];
    }
}
