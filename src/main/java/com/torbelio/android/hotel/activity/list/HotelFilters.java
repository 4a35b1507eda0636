package com.torbelio.android.hotel.activity.list;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A city's filter options for the hotel list: places of interest (also drawn on the map), star
 * and price choices, sort orders and whether brand hotels can be picked.
 */
public class HotelFilters {

    private List<PoisBean> pois = new ArrayList<>();
    private List<OptionBean> star_prices = new ArrayList<>();
    private List<OptionBean> orderby = new ArrayList<>();
    private int has_brand;

    public List<PoisBean> getPois() {
        if (pois == null) {
            pois = new ArrayList<>();
        }
        return pois;
    }

    public List<OptionBean> getStar_prices() {
        return star_prices == null ? new ArrayList<OptionBean>() : star_prices;
    }

    public List<OptionBean> getOrderby() {
        return orderby == null ? new ArrayList<OptionBean>() : orderby;
    }

    public boolean hasBrand() {
        return has_brand == 1;
    }

    /**
     * One choice of a filter list: its label and the value sent as the request parameter.
     */
    public static class OptionBean {
        private String name = "";
        private String key = "";
        private String value = "";

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A place of interest of the city; hotels can be searched around it.
     */
    public static class PoisBean implements Parcelable {
        private String id = "";
        private String name = "";
        private double lat;
        private double lng;

        public PoisBean() {
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        protected PoisBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            lat = in.readDouble();
            lng = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeDouble(lat);
            dest.writeDouble(lng);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PoisBean> CREATOR = new Creator<PoisBean>() {
            @Override
            public PoisBean createFromParcel(Parcel in) {
                return new PoisBean(in);
            }

            @Override
            public PoisBean[] newArray(int size) {
                return new PoisBean[size];
            }
        };
    }
}
