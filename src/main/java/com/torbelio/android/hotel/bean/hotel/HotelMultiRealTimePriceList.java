/*
 * Holds live price entries for several hotels, each with its id, display price, link, price spread
 * and a list of supplier offers. Reading the offers through getList first repairs a null list. It
 * then passes every non-null supplier that still has no decimal price through setPrice, using "0"
 * when the price string is null.
 */
package com.torbelio.android.hotel.bean.hotel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Live prices of several hotels for one stay: per hotel, its suppliers' offers.
 */
public class HotelMultiRealTimePriceList {

    private List<PriceListBean> price_list = new ArrayList<>();

    public List<PriceListBean> getPrice_list() {
        return price_list;
    }

    public static class PriceListBean {
        private String hotel_id = "";
        private String price = "";
        private String url = "";
        private String price_spread = "";
        /**
         * The offers are read from the "list" key, or from "suppliers" when the data uses that
         * name instead.
         */
        @SerializedName(value = "list", alternate = {"suppliers"})
        private List<Supplier> list = new ArrayList<>();

        public String getHotel_id() {
            return hotel_id;
        }

        public String getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }

        public String getPrice_spread() {
            return price_spread;
        }

        /**
         * The offers, each with its sortable price set (parsing fills the fields only).
         */
        public List<Supplier> getList() {
            // Parsed data such as "list": null can overwrite the initializer with null, so the
            // list is recreated here and callers never get null.
            if (list == null) {
                list = new ArrayList<>();
            }
            for (Supplier supplier : list) {
                // Null suppliers are skipped, and suppliers whose decimal price is already set are
                // left as they are, so repeated calls do no repeated work.
                if (supplier != null && supplier._getPriceBigDicmal() == null) {
                    supplier.setPrice(supplier.getPrice() == null ? "0" : supplier.getPrice());
                }
            }
            return list;
        }
    }
}
