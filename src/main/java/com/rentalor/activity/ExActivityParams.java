package com.rentalor.activity;

import com.rentalor.lib2.R;

/**
 * Look of the framework pages: page background, toolbar colours and the toolbar back icon.
 * Read by ExxActionBarActivity and the base fragments when they build a page.
 */
public class ExActivityParams {

    private static final int TOOLBAR_BG_COLOR = 0xFFFFFFFF;
    private static final int TITLE_TEXT_COLOR = 0xDE000000;
    private static final int TITLE_SUB_TEXT_COLOR = 0x8A000000;

    /**
     * Colour resource id of the page background (a resource id, not a colour value).
     */
    public static int getBackgroundResId() {
        return R.color.ex_page_bg;
    }

    /**
     * Toolbar background colour value; 0 keeps the toolbar's own background.
     */
    public static int getToolbarBgColor() {
        return TOOLBAR_BG_COLOR;
    }

    public static int getTitleViewTextColor() {
        return TITLE_TEXT_COLOR;
    }

    public static int getTitleViewSubTextColor() {
        return TITLE_SUB_TEXT_COLOR;
    }

    /**
     * Drawable resource id of the toolbar's back (navigation) icon.
     */
    public static int getTitleViewImageClickerBackIconResId() {
        return R.drawable.ic_ex_actionbar_back;
    }
}
