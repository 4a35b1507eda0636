package com.torbelio.android.plan.view.bottomsheet;

import android.graphics.drawable.Drawable;

/** A row of a bottom sheet: id, title and icon, or a divider line. */
public class BottomSheetItem {

    public int id;
    public CharSequence title;
    public Drawable icon;
    public boolean divider;
}
