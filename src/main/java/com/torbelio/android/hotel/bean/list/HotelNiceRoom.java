/*
 * Holds the nice-rooms block shown with item type 28: a title, price-range filters and the hotels
 * shown for it. Each filter keeps its range bounds f_start and f_end as strings, plus a selected
 * flag. The flag is the only value here that can be changed after creation.
 */
package com.torbelio.android.hotel.bean.list;

import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.ISearchAllType;

import java.util.ArrayList;
import java.util.List;

/**
 * The "nice rooms" block of the city list: price-range filters and the hotels of the chosen one.
 */
public class HotelNiceRoom implements ISearchAllType {

    private String title = "";
    /**
     * The lists start empty, not null, so a reader that leaves them unset still gets empty lists.
     */
    private List<FiltersBean> filters = new ArrayList<>();
    private List<HotelSubItem> hotellist = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<FiltersBean> getFilters() {
        return filters;
    }

    public List<HotelSubItem> getHotellist() {
        return hotellist;
    }

    @Override
    public int getItemIType() {
        return 28;
    }

    public static class FiltersBean {
        private String name = "";
        private String f_start = "";
        private String f_end = "";
        /**
         * Marks the chosen filter. Nothing in this class limits the selection to one filter, so
         * whoever calls setSelected must clear the others.
         */
        private boolean selected;

        public String getName() {
            return name;
        }

        public String getF_start() {
            return f_start;
        }

        public String getF_end() {
            return f_end;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
