// Replacement for library AHBottomNavigation 2.1.0 (built on the old support library there),
// written over androidx from its callers.
package com.aurelhubert.ahbottomnavigation;

import android.graphics.drawable.Drawable;

/** One tab of the bottom navigation: a title and an icon. */
public class AHBottomNavigationItem {
    private final String title;
    private final Drawable drawable;

    public AHBottomNavigationItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
