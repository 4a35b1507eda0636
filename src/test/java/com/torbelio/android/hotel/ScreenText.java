/*
 * Test helpers that read and tap a view tree by its text. of walks the shown views depth first,
 * parent before children, and collects the non-empty texts of TextViews; joined puts them into one
 * string for failure messages. first and viewWith search in the same order but ignore visibility.
 * rowWith lays a RecyclerView out at a large fixed size so its rows are bound before searching,
 * and tap climbs from the view with the text to the nearest ancestor that has a click listener.
 */
package com.torbelio.android.hotel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the texts of its shown views, and the first view of a kind. */
public final class ScreenText {

    private ScreenText() {
    }

    public static List<String> of(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static String joined(View view) {
        return String.join(" | ", of(view));
    }

    private static void collect(View view, List<String> out) {
        // A view that isn't VISIBLE cuts off its whole subtree, so texts inside hidden or gone
        // parents are left out.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the root itself when it matches, and null when nothing does; visibility is not
     * checked here.
     */
    public static <T extends View> T first(View view, Class<T> kind) {
        if (kind.isInstance(view)) {
            return kind.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the view out tall enough that every row of its lists is bound. */
    public static void layOut(View list) {
        // Exactly 1080 by 20000 pixels; the great height lets a RecyclerView create and bind rows
        // that a screen-sized view would leave out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The shown row of a list that holds the text. */
    public static View rowWith(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The text must equal the whole text of one TextView in the row; a substring doesn't
            // match.
            if (of(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + joined(list));
    }

    /** Taps the view showing the text, or the nearest of its parents that takes taps. */
    public static void tap(View root, String text) {
        View view = viewWith(root, text);
        // The text usually sits in a TextView inside a clickable row, so the walk climbs parents,
        // past the given root if needed.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap at " + text);
        }
        view.performClick();
    }

    private static View viewWith(View view, String text) {
        // Exact match on the whole text, with hidden views included.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
