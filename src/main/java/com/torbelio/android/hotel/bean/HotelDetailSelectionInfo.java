package com.torbelio.android.hotel.bean;

/**
 * The hotel's place on a city toplist (the "selection" part of the hotel detail answer).
 */
public class HotelDetailSelectionInfo {

    private SelectionInfo selection_info;

    public SelectionInfo getSelection_info() {
        return selection_info;
    }

    public static class SelectionInfo {
        private String selection_id = "";
        private String title = "";
        private String city_id = "";
        private String city_cnname = "";
        private int display_no;
        private String hotel_sort = "";

        public String getSelection_id() {
            return selection_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_cnname() {
            return city_cnname;
        }

        /**
         * Whether the hotel's rank on the list is shown.
         */
        public boolean isDisplay_no() {
            return display_no == 1;
        }

        public String getHotel_sort() {
            return hotel_sort;
        }
    }
}
