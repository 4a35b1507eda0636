package com.torbelio.android.hotel.bean.search;

import com.torbelio.android.hotel.bean.ISearchHotelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the hotel search page: its title and its keywords (recent searches or hot ones).
 * In the search list it is a title row (type 1) or a row of keyword chips (type 2).
 */
public class SearchItem implements ISearchHotelItem {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CHIPS = 2;

    private final String name;
    private final List<String> entry;
    private final boolean history;
    private final int itemType;

    public SearchItem(String name, List<String> entry, boolean history, int itemType) {
        this.name = name;
        this.entry = entry == null ? new ArrayList<String>() : entry;
        this.history = history;
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public List<String> getEntry() {
        return entry;
    }

    public boolean isHistory() {
        return history;
    }

    @Override
    public int getItemIType() {
        return itemType;
    }
}
