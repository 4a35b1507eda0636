// Replacement for library AHBottomNavigation 2.1.0 (built on the old support library there),
// written over androidx from its callers.
package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of equal-width tabs (icon over title) at the bottom of the screen. The selected tab takes
 * the accent colour; tapping a tab asks the listener, which may refuse the change by returning false.
 */
public class AHBottomNavigation extends FrameLayout {

    public interface OnTabSelectedListener {
        /** wasSelected is true when the tapped tab was already the selected one. */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private static final int INACTIVE_COLOR = 0xFF747474;
    private static final int HEIGHT_DP = 56;
    private static final int ICON_DP = 24;
    private static final long ANIMATION_MS = 300;

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private LinearLayout container;
    private OnTabSelectedListener tabSelectedListener;
    private int currentItem = 0;
    private int accentColor;

    public AHBottomNavigation(Context context) {
        super(context);
        init(context);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        TypedValue value = new TypedValue();
        accentColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                ? value.data : Color.BLACK;
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(HEIGHT_DP)));
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        items.addAll(newItems);
        createItems();
    }

    public void removeAllItems() {
        items.clear();
        createItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /** Selects a tab as a tap would, telling the listener. */
    public void setCurrentItem(int itemIndex) {
        if (itemIndex >= 0 && itemIndex < items.size()) {
            updateItems(itemIndex, true);
        }
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        applyColors();
    }

    /** With a translucent navigation bar the bar grows by its height, so the tabs stay above it. */
    public void setTranslucentNavigationEnabled(boolean translucentNavigationEnabled) {
        int bottom = 0;
        if (translucentNavigationEnabled && getContext() instanceof Activity) {
            int flags = ((Activity) getContext()).getWindow().getAttributes().flags;
            if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                bottom = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            }
        }
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
    }

    /** Slides the bar down out of sight. */
    public void hideBottomNavigation() {
        animate().cancel();
        animate().translationY(getHeight()).setDuration(ANIMATION_MS).start();
    }

    public void restoreBottomNavigation() {
        restoreBottomNavigation(true);
    }

    /** Brings the bar back into sight. */
    public void restoreBottomNavigation(boolean withAnimation) {
        animate().cancel();
        if (withAnimation) {
            animate().translationY(0).setDuration(ANIMATION_MS).start();
        } else {
            setTranslationY(0);
        }
    }

    private void createItems() {
        container.removeAllViews();
        icons.clear();
        titles.clear();
        if (currentItem >= items.size()) {
            currentItem = 0;
        }
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            AHBottomNavigationItem item = items.get(i);
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.getDrawable() == null ? null : item.getDrawable().mutate());
            tab.addView(icon, new LinearLayout.LayoutParams(dp(ICON_DP), dp(ICON_DP)));
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setSingleLine(true);
            tab.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(v -> updateItems(position, true));
            container.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            icons.add(icon);
            titles.add(title);
        }
        applyColors();
    }

    private void updateItems(int itemIndex, boolean useCallback) {
        if (currentItem == itemIndex) {
            if (tabSelectedListener != null && useCallback) {
                tabSelectedListener.onTabSelected(itemIndex, true);
            }
            return;
        }
        if (tabSelectedListener != null && useCallback
                && !tabSelectedListener.onTabSelected(itemIndex, false)) {
            return;
        }
        currentItem = itemIndex;
        // In this stub a new selection only recolours the tabs and sets their selected state at
        // once, whereas the library's bar also animates the change from the old tab to the new
        // one.
        applyColors();
    }

    private void applyColors() {
        for (int i = 0; i < icons.size(); i++) {
            int color = i == currentItem ? accentColor : INACTIVE_COLOR;
            icons.get(i).setColorFilter(color);
            titles.get(i).setTextColor(color);
            View tab = (View) icons.get(i).getParent();
            tab.setSelected(i == currentItem);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
