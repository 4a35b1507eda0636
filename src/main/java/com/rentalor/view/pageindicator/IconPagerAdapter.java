package com.rentalor.view.pageindicator;

/**
 * A pager adapter that gives IconPageIndicator one icon per page. A looping adapter reports a
 * huge page count and its real item count through getLoopCount.
 */
public interface IconPagerAdapter {

    /**
     * Drawable (usually a selector with state_selected) for the page's dot.
     */
    int getIconResId(int index);

    int getCount();

    default int getLoopCount() {
        return getCount();
    }

    default boolean isLoop() {
        return false;
    }
}
