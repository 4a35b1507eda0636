package com.torbelio.android.hotel.bean;

import com.joy.ui.extension.adapter.IExpandable;

import java.util.ArrayList;
import java.util.List;

/**
 * A "show all" row of the hotel detail room list; it holds the folded rows and opens to show them.
 */
public class HotelDetailExpandableTitle implements IExpandable<Object>, IMainHotelItem {

    private final int level;
    private String text = "";
    private int backgroundColor;
    private boolean expanded;
    private List<Object> subItems = new ArrayList<>();

    /**
     * @param level nesting level of the row in the expandable list
     */
    public HotelDetailExpandableTitle(int level) {
        this.level = level;
    }

    @Override
    public int getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<Object> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<Object> subItems) {
        this.subItems = subItems == null ? new ArrayList<Object>() : subItems;
    }

    @Override
    public int getItemIType() {
        return 42;
    }
}
