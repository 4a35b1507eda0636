package com.torbelio.android.plan.bean;

/**
 * A tool of a plan's tool box: its icon and its name.
 */
public class ToolBoxItem {

    private int iconResId;
    private int descResId;

    public ToolBoxItem(int iconResId, int descResId) {
        this.iconResId = iconResId;
        this.descResId = descResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getDescResId() {
        return descResId;
    }
}
