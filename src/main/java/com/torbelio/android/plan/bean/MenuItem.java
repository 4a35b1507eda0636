package com.torbelio.android.plan.bean;

/**
 * An entry of the side menu: its title and its icons when normal, pressed and checked.
 */
public class MenuItem {

    private String title;
    private int normalResId;
    private int pressedResId;
    private int checkedResId;

    public MenuItem(String title, int normalResId, int pressedResId, int checkedResId) {
        this.title = title;
        this.normalResId = normalResId;
        this.pressedResId = pressedResId;
        this.checkedResId = checkedResId;
    }

    public String getTitle() {
        return title;
    }

    public int getNormalResId() {
        return normalResId;
    }

    public int getPressedResId() {
        return pressedResId;
    }

    public int getCheckedResId() {
        return checkedResId;
    }
}
