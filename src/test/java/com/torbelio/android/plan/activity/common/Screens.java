package com.torbelio.android.plan.activity.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Opens the screens a screen starts, reads what they show, and asks the stand-in server what it stored. */
final class Screens {

    private Screens() {
    }

    /** A plain screen that starts a detail screen the way its caller does. */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen that from started last, opened with the intent it was given. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing was started");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, parceled(intent)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result a finished screen set back to the screen that started it for that result. */
    static void returnResult(Activity from, Activity finished) {
        Intent result = shadowOf(finished).getResultIntent();
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), result == null ? null : parceled(result));
    }

    /** An intent as another screen receives it: copied through a parcel, as the system hands it over. */
    static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Adds a tab (a fragment of the older place detail) to a screen over its content; the tab's view. */
    static View hostTab(FragmentActivity screen, Fragment tab) {
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        MainLooper.runUntil(() -> tab.getView() != null && tab.getView().findViewById(R.id.recyclerview) != null);
        return tab.getView();
    }

    /** Taps a view as a user does: one tap at a time, each after the screen has handled the last. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the navigation button of a screen's toolbar (back, or save while editing). */
    static void tapToolbarNavigation(Activity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar_actionbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** The row of a list that shows a text. */
    static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static boolean shows(View view, String text) {
        for (String t : texts(view)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static void waitFor(View view, String text) {
        MainLooper.runUntil(() -> laidOut(view) && shows(view, text));
    }

    /** Lays a view out at a phone's width, tall enough for all its rows; true. */
    static boolean laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return true;
    }

    /** The shown view of an id under root (a list may still hold the replaced row it animates away). */
    static View shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE || root.getAlpha() == 0f) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The web view of a screen (the system view inside the X5 stand-in too). */
    static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Does what the web view's engine does with the page it was told to load last: fetches it from
     * the stand-in server and reports the page as finished. Returns the page.
     */
    static String showPage(WebView view) throws Exception {
        String url = shadowOf(view).getLastLoadedUrl();
        URL address = new URL(url);
        String ascii = new URI(address.getProtocol(), address.getAuthority(), address.getPath(), address.getQuery(), address.getRef())
                .toASCIIString();
        HttpURLConnection connection = (HttpURLConnection) new URL(ascii).openConnection();
        connection.setRequestProperty("Accept", "text/html");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(bytes);
        }
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        shadowOf(Looper.getMainLooper()).idle();
        return bytes.toString("UTF-8");
    }

    /** The stand-in server's answer to a call, as the app would get it. */
    static String server(String path, String... params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        return new String(serverBytes(path + query), "UTF-8");
    }

    /** What the stand-in server serves at a path (with its query). */
    static byte[] serverBytes(String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("planner.server") + "/" + pathAndQuery).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toByteArray();
        }
    }
}
