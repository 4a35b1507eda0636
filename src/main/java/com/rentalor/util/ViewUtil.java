/*
 * Visibility toggles, view factories and a ViewPager tweak. The show, hide and gone helpers ignore
 * null views and call setVisibility only when the state would change; the image variants set or
 * clear the drawable first. Factories build lists, spacers and a title search box in code with
 * full-size layout params, using the application context when none is passed. setScrollDuration
 * swaps the pager's private scroller through reflection.
 */
package com.rentalor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.context.ExApplication;
import com.rentalor.view.Listview.PinnedHeaderListView;
import com.rentalor.view.Listview.XListView;

import java.lang.reflect.Field;

/**
 * Visibility helpers and plain views built in code (lists, spacers, a title search box).
 */
public class ViewUtil {

    public static void showView(View view) {
        // A null view is ignored, so callers need no null check; an already visible view is left
        // untouched.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void show(View view) {
        showView(view);
    }

    /** INVISIBLE: keeps its space. */
    public static void hideView(View view) {
        if (view != null && view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void hide(View view) {
        hideView(view);
    }

    public static void invisibleView(View view) {
        hideView(view);
    }

    public static void goneView(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * GONE and INVISIBLE both give true, and a null view counts as invisible, so this is exactly
     * the negation of isVisible.
     */
    public static boolean isInvisible(View view) {
        return view == null || view.getVisibility() != View.VISIBLE;
    }

    public static void showImageView(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
            showView(imageView);
        }
    }

    public static void showImageView(ImageView imageView, Drawable drawable) {
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            showView(imageView);
        }
    }

    /** Clears the image and hides the view (INVISIBLE). */
    public static void hideImageView(ImageView imageView) {
        if (imageView != null) {
            // Clearing the drawable drops the view's reference to the image before it is hidden;
            // this keeps the view's space, while goneImageView below gives it up too.
            imageView.setImageDrawable(null);
            hideView(imageView);
        }
    }

    public static void goneImageView(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
            goneView(imageView);
        }
    }

    public static View inflateLayout(int layoutResId) {
        // Inflating with the application context applies the application's theme rather than any
        // activity theme.
        return inflateLayout(ExApplication.getContext(), layoutResId);
    }

    public static View inflateLayout(Context context, int layoutResId) {
        // With a null root the XML root's layout_ attributes produce no LayoutParams, so the
        // caller supplies them when adding the view.
        return LayoutInflater.from(context).inflate(layoutResId, null);
    }

    private static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density and the cast truncates, e.g. 10.5dp at
        // density 1.5 is 15.75, giving 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dip2px(float dp) {
        return dpToPx(ExApplication.getContext(), dp);
    }

    /** An empty list row of the given size in pixels. */
    public static View inflateSpaceView(int width, int height) {
        View view = new View(ExApplication.getContext());
        // AbsListView.LayoutParams are the params a ListView row or header view expects.
        view.setLayoutParams(new AbsListView.LayoutParams(width, height));
        return view;
    }

    /** An empty full-width list row heightDp high. */
    public static View inflateSpaceViewBydp(int heightDp) {
        // e.g. heightDp 20 on a density-2 screen gives a MATCH_PARENT row 40 px high.
        return inflateSpaceView(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(ExApplication.getContext(), heightDp));
    }

    public static View createSpaceView(int heightDp) {
        return inflateSpaceViewBydp(heightDp);
    }

    /**
     * Every list factory here runs its result through this. Null divider plus zero height removes
     * row separators, a transparent cache hint and selector leave no scroll or press tint, and the
     * scroll bar, fading edges and over-scroll glow are switched off.
     */
    private static void cleanListView(ListView listView, int id) {
        listView.setId(id);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFadingEdgeLength(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /** A full-size ListView without divider, selector or scroll bar. */
    public static ListView getCleanListView(Context context, int id) {
        ListView listView = new ListView(context);
        cleanListView(listView, id);
        return listView;
    }

    public static ListView createListView(Context context) {
        ListView listView = new ListView(context);
        // View.NO_ID leaves the list without an id, so findViewById cannot find it and it keeps no
        // saved view state.
        cleanListView(listView, View.NO_ID);
        return listView;
    }

    public static XListView getCleanXListView(Context context, int id) {
        XListView listView = new XListView(context);
        cleanListView(listView, id);
        return listView;
    }

    public static PinnedHeaderListView getCleanPinnedHeaderListView(Context context, int id) {
        PinnedHeaderListView listView = new PinnedHeaderListView(context);
        cleanListView(listView, id);
        return listView;
    }

    /** A full-size vertical RecyclerView. */
    public static RecyclerView getRecyclerView(Context context, int id) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setId(id);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A RecyclerView lays out no children until it has a LayoutManager, so a vertical
        // LinearLayoutManager is attached here.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return recyclerView;
    }

    /**
     * A search box for the title bar: child 0 is the EditText (with the hint), child 1 the clear
     * button, which empties the text.
     */
    public static RelativeLayout getTitleInputSearchView(Activity activity, String hint) {
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final EditText editText = new EditText(activity);
        // A generated id lets the EditText keep its typed text in saved instance state.
        editText.setId(View.generateViewId());
        editText.setHint(hint);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dpToPx(activity, 8);
        // The 40dp right padding equals the clear button's 40dp width, so typed text stops before
        // the button instead of running under it.
        editText.setPadding(pad, 0, dpToPx(activity, 40), 0);
        // Added before the button, so the button is drawn on top of the EditText's right edge.
        layout.addView(editText, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView clear = new ImageView(activity);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        clear.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dpToPx(activity, 40), ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(clear, lp);
        // The listener holds the final editText and only empties its text; focus and the keyboard
        // stay as they are.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        return layout;
    }

    /** Makes the pager's page changes take durationMs. */
    public static void setScrollDuration(ViewPager viewPager, final int durationMs) {
        if (viewPager == null) {
            return;
        }
        try {
            // Reflection reaches the pager's private mScroller and static sInterpolator fields; if
            // either is missing or inaccessible the catch below logs it and the pager keeps its
            // normal scroll speed.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // get(null) reads the static field; reusing the pager's own interpolator keeps its
            // easing curve and changes only the timing.
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            scrollerField.set(viewPager, new Scroller(viewPager.getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // Both overloads drop the duration the pager computes, so every animated page
                    // change takes durationMs, e.g. 800 gives 800 ms whether the pages move by one
                    // or by several.
                    super.startScroll(startX, startY, dx, dy, durationMs);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, durationMs);
                }
            });
        } catch (Exception e) {
            // LogMgr.e prints only while DEBUG is on, so otherwise a failure here leaves no trace.
            LogMgr.e("setScrollDuration: " + e);
        }
    }

    public static void setViewPagerScrollDuration(ViewPager viewPager, int durationMs) {
        setScrollDuration(viewPager, durationMs);
    }
}
